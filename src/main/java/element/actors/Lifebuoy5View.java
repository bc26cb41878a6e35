/*
 * View of the five-colour lifebuoy, looping "idle5" on the "game/eleLifebuoy5" skeleton with a 0.2
 * second default mix.
 */
package element.actors;

import app.level.BoardElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * View of the lifebuoy with five colours.
 */
public class Lifebuoy5View extends LifebuoyView {

	public Lifebuoy5View(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleLifebuoy5", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "idle5", true);
	}
}
