/*
 * Spine view for a bomb. initSpine loads the bomb skeleton, sets a 0.2-second default crossfade,
 * resets to the setup pose and loops idle on track 0.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import ixritix.ActorView;

public class BombElement extends ElementView {
	
	public BombElement(BoardElement owner) {
		super(owner);
		
	}
	
	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/eleBomb", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);
		
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, "idle", true);
	}
	
}
