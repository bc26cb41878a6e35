/*
 * Spine view for the horizontal/vertical element. initSpine loads its skeleton with 0.2-second
 * crossfades and starts the same looping idleV animation for every instance.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import ixritix.ActorView;

public class HorizontalVerticalElement extends ElementView {
	
	public HorizontalVerticalElement(BoardElement owner) {
		super(owner);
		
	}
	
	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/eleHV", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);
		
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, "idleV", true);
	}
	
}
