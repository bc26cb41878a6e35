/*
 * Spine view for a fruit element that draws only while the fruit is visible. Its center is
 * reported 76 and 82 units from the owner's position. initSpine loops the idle10 animation and
 * applies the skin named by the fruit's color code.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import game.element.FruitElement;
import ixritix.ActorView;

import com.badlogic.gdx.graphics.g2d.Batch;

public class FruitsElement extends ElementView {
	public FruitElement fruits;
	
	public FruitsElement(BoardElement owner) {
		super(owner);
		
		// The cast throws ClassCastException at construction if the owner is not a FruitElement,
		// instead of failing later while drawing.
		fruits = (FruitElement)owner;
	}
	
	@Override
	public void draw2(Batch batch,float parentAlpha) {
		if(fruits.isVisible()) {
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
		
		this.actorView = new ActorView("game/eleFruits", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);
		
		FruitElement fruits =(FruitElement) owner;
		
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, "idle10", true);
		actorView.setSkin(fruits.colorCode);
	}
}
