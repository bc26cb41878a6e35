/*
 * Spine view for a fridge. initSpine loops idleOpen if the fridge is open at that moment and
 * idleClose otherwise, with 0.2-second crossfades.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import game.element.Fridge;
import ixritix.ActorView;

public class FridgeElement extends ElementView {

	public FridgeElement(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/eleFridge", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);

		boolean b = ((Fridge) owner).open;

		String skin = b ? "idleOpen" : "idleClose";
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, skin, true);
	}

}
