/*
 * Draws one board element each frame from the live state of the BoardElement it was built for. The
 * constructor looks up the textures. draw2 then sets the shader and tint, and draws several layers
 * in order: an optional highlight animation, an enlarged highlight image while the owner moves,
 * the element image via drawElement, and any frozen overlay. Position, origin, scale and rotation
 * are read from the owner on every call, so subclasses that override drawElement follow the
 * owner's current transform.
 */
package element.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Align;

import app.bridge.ShaderPrograms;
import app.level.BoardElement;
import app.level.FrozenOverlay;
import app.ui.SpineActor;
import app.util.GdxUtils;

public class BaseElement {
	public BoardElement owner;
	public TextureRegion region;
	public TextureRegion highlightRegion;
	public SpineActor highlight;
	
	public BaseElement(BoardElement owner) {
		this.owner = owner;
		this.region = GdxUtils.getTextureRegion(owner.elementType.imageName);
		GdxUtils.getTextureRegion("common/grayBg2");
		highlightRegion = GdxUtils.getTextureRegion("element/highLightBg");
	}
	
	public void draw2(Batch batch,float parentAlpha) {
		// Saved here and put back at the end, so the gray shader set while the level is swapping
		// does not carry over to later draws on the same batch.
		ShaderProgram old = batch.getShader();
		if(owner.level.swapping) {
			batch.setShader(ShaderPrograms.GRAY);
		}
		
		Color elementTmpColor = owner.getColor();
		// Owner alpha is multiplied by parentAlpha. For example, an owner alpha of 0.5 inside a
		// parent at 0.8 draws at 0.4.
		batch.setColor(elementTmpColor.r, elementTmpColor.g, elementTmpColor.b, elementTmpColor.a * parentAlpha);
		if(owner.exploded){
			drawHighlight(batch, parentAlpha);
		}
		
		if(owner.moving){
			// The highlight goes under the element image at 1.25 times the owner's scale, about
			// the same origin. At scale 1 the 76x82 cell becomes 95x102.5.
			batch.draw(highlightRegion,
					getX(),
					getY(),
					getOriginX(),
					getOriginY(),
					76f,
					82f,
					getScaleX() * 1.25f,
					getScaleY() * 1.25f,
					getRotation()
			);
		}
		
		drawElement(batch, parentAlpha);
		
		FrozenOverlay frozenOverlay = owner.blocker;

		if(frozenOverlay!=null) {
			frozenOverlay.draw(batch);
		}
		
		batch.setShader(old);
	}
	
	public void drawElement(Batch batch,float parentAlpha){
		this.drawRegion(batch,this.getRegion());
	}
	
	public void drawHighlight(Batch batch, float parentAlpha) {
		// The Spine actor is created on the first exploded draw and reused afterwards, then moved
		// to the owner's center each frame.
		if(highlight == null){
			//闪光	
			highlight = new SpineActor("game/boosterHighlight");
			highlight.setAnimation("idle", true);
		}
		
		highlight.setPosition(owner.getX(Align.center), owner.getY(Align.center));
		
		highlight.draw(batch, parentAlpha);
	}
	
	public void drawRegion(Batch batch, TextureRegion region) {
		// Every region is drawn at the fixed 76x82 cell size, scaled and rotated about the owner's
		// origin.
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
	
	public TextureRegion getRegion () {
		return region;
	}

	public float getOriginX() {
		return owner.getOriginX();
	}

	public float getOriginY() {
		return owner.getOriginY();
	}

	public float getRotation() {
		return owner.getRotation();
	}

	public float getScaleX() {
		return owner.getScaleX();
	}

	public float getScaleY() {
		return owner.getScaleY();
	}
	
	public float getX() {
		return owner.getX();
	}

	public float getY() {
		return owner.getY();
	}
}
