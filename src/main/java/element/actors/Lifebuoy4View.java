/*
 * View of the four-colour lifebuoy, looping "idle4" on the "game/eleLifebuoy4" skeleton with a 0.2
 * second default mix.
 */
package element.actors;

import app.level.BoardElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * View of the lifebuoy with four colours.
 */
public class Lifebuoy4View extends LifebuoyView {

	public Lifebuoy4View(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleLifebuoy4", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "idle4", true);
	}
}
