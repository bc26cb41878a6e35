/*
 * Blocking, non-matchable obstacle whose target code is the rabbit element code. It scores 100,
 * flies with AnimalFlyEffect, uses the rabbit collect sound path and builds a collect spine as its
 * flying actor. Its explode effect and explode sound are both empty. Falling resets the skeleton,
 * plays fall, and then queues idle with a listener.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import app.effect.fly.AnimalFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.SpineActorFactory;
import app.level.StageHolder;
import app.util.SoundManager;
import ixritix.ActorView;
import element.actors.ElementView;
import element.actors.RabbitHatActor;
import element.actors.RabbitHatLoopListener;

public class RabbitHatElement extends Obstacle {

	public RabbitHatElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);		
	}

	public BoardElement copy() {
		RabbitHatElement copy = new RabbitHatElement(this.posX, this.posY, this.elementType, this.board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	public boolean isMatchable() {
		return false;
	}

	public boolean isStatic() {
		return false;
	}

	public boolean isFree() {
		return false;
	}

	public void playExplodeEffect() {
	}

	public void playExplodeSound() {
	}

	public boolean isBlocking() {
		return true;
	}

	public String getSoundPath() {
		return "game/sound.collect.rabbit";
	}

	public int getScore() {
		return 100;
	}

	public void createEffect() {
		this.effect = new RabbitHatActor(this);
	}

	public Actor createActor() {
		// Builds a new actor on each call, starting on the one-shot collect clip.
		return SpineActorFactory.createSpineActor("game/eleRabbitHat", "collect", false);
	}

	public void onFall() {
		super.onFall();
		RabbitHatActor actor = (RabbitHatActor)this.effect;
		// The list holds only idle, so random() always picks it; the random 0.5 to 1.0 second
		// delay still varies.
		Array<String> animations = new Array<>();
		animations.add("idle");
		ActorView view = actor.actorView;
		view.skeleton.setToSetupPose();
		view.animationState.setAnimation(0, "fall", false);
		actor.actorView.addAnimation(0, animations.random(), false, MathUtils.random(0.5F, 1.0F)).setListener(new RabbitHatLoopListener(actor));
	}

	public Flyer createAnimation() {
		return new AnimalFlyEffect();
	}

	public void onTouch() {
		SoundManager.playSound("game/sound.element.nomatch");
		// Touch plays the no-match sound and, unlike onFall, attaches no listener.
		ElementView actor = (RabbitHatActor)this.effect;
		ActorView view = actor.actorView;
		view.skeleton.setToSetupPose();
		// Resets the skeleton to its setup pose before "touch", then loops idle straight after with no
		// delay.
		view.animationState.setAnimation(0, "touch", false);
		actor.actorView.addAnimation(0, "idle", true, 0.0F);
	}

	public String getTargetCode() {
		// Takes its code from ElementType rather than TargetType.
		return ElementType.rabbit.code;
	}
}
