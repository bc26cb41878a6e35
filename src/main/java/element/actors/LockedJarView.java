package element.actors;

import app.level.BoardElement;
import game.element.LockedJarElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * Locked jar view (the animal producer), looping "idle1" while the jar is whole.
 */
public class LockedJarView extends ElementView {
	public LockedJarElement element;

	public LockedJarView(BoardElement owner) {
		super(owner);
		// Throws ClassCastException unless owner is a LockedJarElement.
		element = (LockedJarElement) owner;
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleLockedJar", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);
		actorView.skeleton.setToSetupPose();
		// Always starts on "idle1", whatever state the element is in.
		actorView.animationState.setAnimation(0, "idle1", true);
	}
}
