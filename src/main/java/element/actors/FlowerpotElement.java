/*
 * Spine view for a flower pot. initSpine loops idle2 when the pot has exactly 2 hits left, and
 * idle for any other count. The choice is made only when initSpine runs.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import game.element.FlowerPot;
import ixritix.ActorView;

public class FlowerpotElement extends ElementView {
	
	public FlowerpotElement(BoardElement owner) {
		super(owner);
	}
	
	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/eleFlowerpot", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);
		
		boolean b = ((FlowerPot) owner).hitsLeft == 2;
		String skin = b?"idle2":"idle";
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, skin, true);
	}
	
}
