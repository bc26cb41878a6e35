/*
 * Blocking, non-matchable obstacle counted under the toys target code, with a match count of 0.
 * Falling and touching share one animation pattern: reset the skeleton, play a one-shot clip, then
 * queue a random idle clip after a random 0.5 to 1.0 second delay, with a listener on that idle
 * entry.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import app.level.BoardElement;
import app.level.StageHolder;
import app.util.SoundManager;
import ixritix.ActorView;
import element.actors.RabbitActor;
import element.actors.RabbitLoopEndListener;
import element.actors.RabbitLoopListener;

public class RabbitElement extends Obstacle {

	public RabbitElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	public BoardElement copy() {
		RabbitElement copy = new RabbitElement(this.posX, this.posY, this.elementType, this.board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	public boolean isBlocking() {
		return true;
	}

	public void onFall() {
		super.onFall();
		RabbitActor actor = (RabbitActor)this.effect;
		Array<String> animations = new Array<>();
		animations.add("idle");
		animations.add("idle2");
		ActorView view = actor.actorView;
		// The skeleton is reset to its setup pose before "fall" so that the leftover pose does not
		// blend into the new clip.
		view.skeleton.setToSetupPose();
		view.animationState.setAnimation(0, "fall", false);
		// The listener on the idle entry is RabbitLoopEndListener after a fall and
		// RabbitLoopListener after a touch.
		actor.actorView.addAnimation(0, animations.random(), false, MathUtils.random(0.5F, 1.0F)).setListener(new RabbitLoopEndListener(actor));
	}

	public boolean isMatchable() {
		return false;
	}

	public void onTouch() {
		SoundManager.playSound("game/sound.touch.rabbit");
		RabbitActor actor = (RabbitActor)this.effect;
		Array<String> animations = new Array<>();
		animations.add("idle");
		animations.add("idle2");
		ActorView view = actor.actorView;
		// The same reset as in onFall, so touch starts from the setup pose.
		view.skeleton.setToSetupPose();
		view.animationState.setAnimation(0, "touch", false);
		actor.actorView.addAnimation(0, animations.random(), false, MathUtils.random(0.5F, 1.0F)).setListener(new RabbitLoopListener(actor));
	}

	public String getTargetCode() {
		return TargetType.toys.code;
	}

	/**
	 * Reports no match count, whatever the state.
	 */
	public int getMatchCount() {
		return 0;
	}

	public void playExplodeEffect() {
	}

	public void playExplodeSound() {
		// Its explode is sound only; playExplodeEffect spawns nothing.
		SoundManager.playSound("game/sound.explode.hardbarrier");
	}

	public void createEffect() {
		this.effect = new RabbitActor(this);
	}

	public boolean isStatic() {
		return false;
	}

	public boolean isFree() {
		return false;
	}
}
