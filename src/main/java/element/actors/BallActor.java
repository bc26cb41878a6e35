/*
 * Ball producer view that builds the "game/eleBallProducer" skeleton and starts its looping "idle"
 * on track 0.
 */
package element.actors;

import app.level.BoardElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * Ball producer view, looping "idle".
 */
public class BallActor extends ElementView {

	public BallActor(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleBallProducer", GameHolder.get().skeletonRenderer);
		// A 0.2 second default mix blends any later animation change instead of cutting.
		actorView.stateData.setDefaultMix(0.2f);
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "idle", true);
	}
}
