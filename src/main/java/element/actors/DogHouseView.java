/*
 * Dog house view that builds the "game/eleDogHouse" skeleton and loops "idleClose" on track 0 with
 * a 0.2 second default mix.
 */
package element.actors;

import app.level.BoardElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * Dog house view, looping "idleClose" until the house opens.
 */
public class DogHouseView extends ElementView {

	public DogHouseView(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleDogHouse", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "idleClose", true);
	}
}
