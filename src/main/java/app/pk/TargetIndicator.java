/*
 * Draws a PK board element. While the level's swapping flag (the freeze) is set, it draws with the
 * gray shader, uses the element's alternate image and skips the magic overlay. The batch shader is
 * restored before the magic and reminder overlays, so those are drawn with the caller's shader. A
 * reminder image is drawn on top while the element bounces.
 */
package app.pk;

import app.bridge.ShaderPrograms;
import element.actors.PreCreatedElement;
import app.level.BoardElement;
import app.util.GdxUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Draws a PK element, using its alternate image while the board is frozen.
 */
public class TargetIndicator extends PreCreatedElement {
	public PKLevelState pkLevel;
	public TextureRegion imageRegion, remindRegion;

	public TargetIndicator(BoardElement owner) {
		super(owner, 0);
		pkLevel = (PKLevelState) owner.level;
		// The alternate image's name is the element type's image name with "2" appended.
		imageRegion = GdxUtils.getTextureRegion(owner.elementType.imageName + "2");
		remindRegion = GdxUtils.getTextureRegion("gamePK/currTargetRemider");
	}

	@Override
	public void draw2(Batch batch, float parentAlpha) {
		// The caller's shader is saved here and put back before the overlays.
		ShaderProgram shader = batch.getShader();
		if (owner.level.swapping) {
			batch.setShader(ShaderPrograms.GRAY);
		}
		Color color = owner.getColor();
		// The owner's alpha is multiplied by the parent's alpha, so a half-faded owner in a
		// half-faded parent draws at 0.25.
		batch.setColor(color.r, color.g, color.b, parentAlpha * color.a);
		if (owner.exploded) {
			drawHighlight(batch, parentAlpha);
		}
		drawRegion(batch, pkLevel.swapping ? imageRegion : region);
		if (owner.blocker != null) {
			owner.blocker.draw(batch);
		}

		if (owner.getCover() != null) {
			owner.getCover().draw(batch, parentAlpha);
		}
		batch.setShader(shader);
		// The magic overlay is hidden while frozen.
		if (owner.magicType != null && !pkLevel.swapping)
			drawMagic(batch);
		if (owner.bouncing) {
			drawRegion(batch, remindRegion);
		}
	}

	@Override
	public void drawElement(Batch batch, float parentAlpha) {
		drawRegion(batch, pkLevel.swapping ? imageRegion : region);
	}

	@Override
	public TextureRegion getRegion() {
		return pkLevel.swapping ? imageRegion : region;
	}
}
