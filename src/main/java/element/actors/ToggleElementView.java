/*
 * Toggle view that loops "idleOpen" or "idleClose" on "game/eleToggle", chosen from the owner's
 * open flag at build time.
 */
package element.actors;

import app.level.BoardElement;
import game.element.ToggleElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * Toggle view, looping "idleOpen" or "idleClose" for the element's state.
 */
public class ToggleElementView extends ElementView {

	public ToggleElementView(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleToggle", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);
		actorView.skeleton.setToSetupPose();
		// The open flag is read only here, so a later change needs another animation call to show.
		actorView.animationState.setAnimation(0, ((ToggleElement) owner).open ? "idleOpen" : "idleClose", true);
	}
}
