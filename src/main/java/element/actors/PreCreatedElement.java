/*
 * Draws an element in one of two ways, fixed by mode at construction. Mode 0 draws the element's
 * own image, plus an overlay for its magic type when one is set. Any other mode draws one of three
 * diamond images chosen by the owner's hits left. The constructor loads three diamond images when
 * mode is 1, and four overlay images named after the element type's code otherwise.
 */
package element.actors;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import app.level.BoardElement;
import app.util.GdxUtils;
import game.element.DiamondElement;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PreCreatedElement extends BaseElement {
	public final int mode;
	public TextureRegion helpRegion, hvRegion, bombRegion;
	/**
	 * Typed Object because it holds the owner as a DiamondElement in mode 1 and an overlay
	 * TextureRegion otherwise. Each reader casts it to the type it expects.
	 */
	public Object sameRegion;
	
	public PreCreatedElement(BoardElement owner, int mode) {
		super(owner);
		this.mode = mode;
		
		if(mode == 1) {
			sameRegion = (DiamondElement) owner;
			helpRegion = GdxUtils.getTextureRegion(ElementType.diamond.imageName);
			hvRegion = GdxUtils.getTextureRegion(ElementType.diamond2.imageName);
			bombRegion = GdxUtils.getTextureRegion(ElementType.diamond3.imageName);
		}else {
			// Each name is the base path with the element type's code appended, so every element
			// type has its own overlay set.
			helpRegion = GdxUtils.getTextureRegion("element/preCreateHelper"+owner.elementType.code);
			hvRegion = GdxUtils.getTextureRegion("element/preCreateHV"+owner.elementType.code);
			bombRegion = GdxUtils.getTextureRegion("element/preCreateBomb"+owner.elementType.code);
			sameRegion = GdxUtils.getTextureRegion("element/preCreateSame"+owner.elementType.code);
		}		
	}
	
	@Override
	public void drawElement(Batch batch,float parentAlpha) {
		switch(mode) {
		case 0:
			drawRegion(batch, getRegion());
			if(owner.magicType != null){
				this.drawMagic(batch);
			}
			break;
		default:
			TextureRegion img2 = getStateRegion();
			if(img2!=null){
				batch.draw(
						img2,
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
			break;
		}
	}
	
	public void drawMagic(Batch batch) {
		// help maps to helpRegion, hOrV to hvRegion, bomb to bombRegion, and same to sameRegion.
		// Any other magic type yields null and adds no overlay. The overlay is drawn over the
		// element image with the same transform.
		TextureRegion img = owner.magicType == MagicType.help?helpRegion:
									owner.magicType == MagicType.hOrV?hvRegion:
										owner.magicType == MagicType.bomb?bombRegion:
											owner.magicType == MagicType.same?(TextureRegion) sameRegion:null;
		if(img != null) {
			drawRegion(batch, img);
		}
	}
	
	public TextureRegion getStateRegion(){
		// 2 hits left shows the diamond2 image and 3 shows diamond3. Any other count, such as 1,
		// shows the base diamond image.
		TextureRegion img2 = helpRegion;
		if(((DiamondElement)sameRegion).hitsLeft == 2){
			img2 = hvRegion;
		}else if(((DiamondElement)sameRegion).hitsLeft == 3){
			img2 = bombRegion;
		}	
		return img2;
	}
}
