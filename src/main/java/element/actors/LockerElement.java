/*
 * Draws a locker tile, choosing the locked or unlocked texture from the game-state locker on every
 * draw, so a change of lock state shows on the next frame. The chosen texture is written into the
 * inherited region and drawn at the 76x82 cell size.
 */
package element.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.level.BoardElement;
import app.util.GdxUtils;

public class LockerElement extends BaseElement {
	public TextureRegion lockedRegion,unlockedRegion;
	
	public LockerElement(BoardElement owner) {
		super(owner);
		
		// The game-state class is fully qualified because this view class has the same simple
		// name.
		locker =(game.element.LockerElement)owner;
		lockedRegion = GdxUtils.getTextureRegion("element/eleLocker");
		unlockedRegion = GdxUtils.getTextureRegion("element/eleLocker2");
	}
	
	public game.element.LockerElement locker;
	
	@Override
	public void drawElement(Batch batch,float parentAlpha) {
		region = locker.locked?lockedRegion:unlockedRegion;
		if (region != null) {
			batch.draw(
					region,
					getX(),
					getY(),
					getOriginX(),
					getOriginY(),
					76f,
					82f,
					getScaleX(),
					getScaleY(),
					getRotation()
			);
		}
	}
}
