/*
 * Spine view for a barrier with numbered variants. initSpine loops idle2 through idle5 for
 * variants 2 to 5, and idle for any other value. playExplosion plays a one-shot explode chosen by
 * the current variant and, except at variant 0, queues the idle that initSpine uses for that
 * variant. For example, variant 3 plays explode4, then loops idle3.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import game.element.BarrierElement3;
import ixritix.ActorView;

public class UnionBarrierElement extends ElementView {
	/**
	 * Kept so playExplosion reads the variant at the moment it is called, not the value seen in
	 * initSpine.
	 */
	public BarrierElement3 barrier;
	
	public UnionBarrierElement(BoardElement owner) {
		super(owner);
		
		barrier =(BarrierElement3)owner;
	}
	
	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/eleUnionBarrier", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);
		
		int variant = ((BarrierElement3)owner).variant;
		String skin = null;
		// A variant of 1, 0 or above 5 matches no branch here and loops plain idle.
		if(variant == 2){
			skin = "idle2";
		}else if(variant == 3){
			skin = "idle3";		
		}else if(variant == 4){
			skin = "idle4";
		}else if(variant == 5){
			skin = "idle5";
		}else {
			skin = "idle";
		}
		
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, skin, true);
	}
	
	public void playExplosion(){
		// Variants outside 0 to 4 match no branch, so no animation is started.
		int variant = barrier.variant;
		if(variant == 4){
			this.actorView.skeleton.setToSetupPose();
			this.actorView.animationState.setAnimation(0, "explode5", false);
			this.actorView.addAnimation(0, "idle4", true, 0);
		}else if(variant == 3){
			this.actorView.skeleton.setToSetupPose();
			this.actorView.animationState.setAnimation(0, "explode4", false);
			this.actorView.addAnimation(0, "idle3", true, 0);
		}else if(variant == 2){
			this.actorView.skeleton.setToSetupPose();
			this.actorView.animationState.setAnimation(0, "explode3", false);	
			this.actorView.addAnimation(0, "idle2", true, 0);
		}else if(variant == 1){
			this.actorView.skeleton.setToSetupPose();
			this.actorView.animationState.setAnimation(0, "explode2", false);
			this.actorView.addAnimation(0, "idle", true, 0);
		}else if(variant == 0){
			this.actorView.skeleton.setToSetupPose();
			this.actorView.animationState.setAnimation(0, "explode", false);
		}
	}
	
}
