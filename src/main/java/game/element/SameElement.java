/*
 * Line-magic element whose magic is a SameTypeMagic seeded with the plain type of its variant:
 * sameA gives eleA, through to sameF giving eleF, and any other variant leaves firstElement unset.
 * Being active changes its behaviour: it draws at 0.66 scale, can be hit and stays silent on
 * explode. The first finishAction registers it in level.sameElements and switches its spine to
 * create2 and idle2.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import app.board.MagicFactory;
import app.level.BoardElement;
import app.level.StageHolder;
import app.match3.magic.SameTypeMagic;
import app.util.SoundManager;
import ixritix.ActorView;
import element.actors.ElementView;
import element.actors.SameElementActor;

public class SameElement extends LineMagic {

	public SameElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
		SameTypeMagic magic = (SameTypeMagic)MagicFactory.createMagic(MagicType.same);

		if (elementType == ElementType.sameA) {
			magic.firstElement = ElementType.eleA;
		}else if (elementType == ElementType.sameB) {
			magic.firstElement = ElementType.eleB;
		}else if (elementType == ElementType.sameC) {
			magic.firstElement = ElementType.eleC;
		}else if (elementType == ElementType.sameD) {
			magic.firstElement = ElementType.eleD;
		}else if (elementType == ElementType.sameE) {
			magic.firstElement = ElementType.eleE;
		}else if (elementType == ElementType.sameF) {
			magic.firstElement = ElementType.eleF;
		}
		setMagic(magic);
	}

	public BoardElement copy() {
		SameElement copy = new SameElement(this.posX, this.posY, this.elementType, this.board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	public float getScale() {
		// An active element draws at 0.66; otherwise the parent's scale applies.
		return this.state.active ? 0.66F : super.getScale();
	}

	public boolean canBeHit() {
		// Can be hit only while active.
		return this.state.active ? true : false;
	}

	public void playCreate() {
		SameElementActor actor = (SameElementActor)this.effect;
		ActorView view = actor.actorView;
		view.skeleton.setToSetupPose();
		view.animationState.setAnimation(0, "create", false);
		actor.actorView.addAnimation(0, "idle", true, 0.0F);
		// The skin is chosen after the clips are set, from the actor's letter.
		String type=actor.getLetter();
		actor.actorView.setSkin(type);
	}

	public void finishAction() {
		super.finishAction();
		// The membership check makes the create2 switch run once per element, even when
		// finishAction is called again.
		if (!this.level.sameElements.contains(this)) {
			this.level.sameElements.add(this);
			ElementView actor = (SameElementActor)this.effect;
			ActorView view = actor.actorView;
			view.skeleton.setToSetupPose();
			view.animationState.setAnimation(0, "create2", false);
			actor.actorView.addAnimation(0, "idle2", true, 0.0F);
		}

	}

	public void resolveWithMatch() {
		// The parent's resolution runs first; the explode clip is then set with no idle after it.
		super.resolveWithMatch();
		ActorView view = ((SameElementActor)this.effect).actorView;
		view.skeleton.setToSetupPose();
           //设置动画的名字，是否循环
		view.animationState.setAnimation(0, "explode", false);
	}

	public void playExplodeSound() {
		// Only an inactive element plays the same-explode sound.
		if (!this.state.active) {
			SoundManager.playSound("game/sound.explode.same");
		}

	}

	public void createEffect() {
		this.effect = new SameElementActor(this);
	}

	public boolean isMatchable() {
		return false;
	}
}
