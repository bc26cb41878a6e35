package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import spine.ActorView;

import com.badlogic.gdx.graphics.g2d.Batch;

public class MagicHatElement extends ElementView {
	public game.element.MagicHatElement hat;
	
	public MagicHatElement(BoardElement owner) {
		super(owner);
		hat = (game.element.MagicHatElement)owner;	
	}
	
	@Override
	public void draw2(Batch batch,float parentAlpha) {
		// Hidden hats skip all drawing.
		if(hat.visible) {
			super.draw2(batch,parentAlpha);
		}
	}
	
	/**
	 * Offsets by one cell to reach the centre of the two-by-two area.
	 */
	@Override
	public float getSpineX(){
		return owner.getX() + 76;
	}
	
	@Override
	public float getSpineY(){
		return owner.getY() + 82;
	}

	@Override
	public void initSpine() {
		
		this.actorView = new ActorView("game/eleMagicHat", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.d = 0.2f;
		
		this.actorView.skeleton.d();
		// Loops "idle" on track 0 with a 0.2-second default mix.
		this.actorView.animationState.i(0, "idle", true);
	}
}
