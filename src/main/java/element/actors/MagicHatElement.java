/*
 * Spine view for a magic hat that draws only while the hat is visible. Its center is reported 76
 * and 82 units from the owner's position, one full cell over. initSpine loops idle with 0.2-second
 * crossfades.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import ixritix.ActorView;

import com.badlogic.gdx.graphics.g2d.Batch;

public class MagicHatElement extends ElementView {
	public game.element.MagicHatElement hat;
	
	public MagicHatElement(BoardElement owner) {
		super(owner);
		// Fully qualified because this view shares the simple name MagicHatElement with the
		// game-state class.
		hat = (game.element.MagicHatElement)owner;	
	}
	
	@Override
	public void draw2(Batch batch,float parentAlpha) {
		if(hat.isVisible()) {
			super.draw2(batch,parentAlpha);
		}
	}
	
	@Override
	public float getCenterX(){
		return owner.getX() + 76;
	}
	
	@Override
	public float getCenterY(){
		return owner.getY() + 82;
	}

	@Override
	public void initSpine() {
		
		this.actorView = new ActorView("game/eleMagicHat", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);
		
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, "idle", true);
	}
}
