/*
 * Draws a Statue as one texture spanning 152x164, twice the usual cell in each direction, and
 * nothing while the statue is hidden. The image follows hits remaining: 2 picks the second image,
 * 1 the third, and any other count, such as 3 or 0, the first.
 */
package element.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.level.BoardElement;
import app.util.GdxUtils;
import game.element.Statue;

public class BigStoneElement extends BaseElement {
	public Statue stone;
	public TextureRegion stoneRegion, stoneRegion2, stoneRegion3;
	
	public BigStoneElement(BoardElement owner) {
		super(owner);
		
		stone =(Statue)owner;
		stoneRegion = GdxUtils.getTextureRegion("element/eleBigStone");
		stoneRegion2 = GdxUtils.getTextureRegion("element/eleBigStone2");
		stoneRegion3 = GdxUtils.getTextureRegion("element/eleBigStone3");
	}
	
	@Override
	public void drawElement(Batch batch,float parentAlpha) {
		if(stone.isVisible()) {
			TextureRegion img = stoneRegion;
			if(stone.hitsRemaining == 2){
				img = stoneRegion2;
			}else if(stone.hitsRemaining == 1){
				img = stoneRegion3;
			}
			// A texture that failed to load is skipped instead of drawn.
			if (img != null) {
				batch.draw(
						img,
						getX(),
						getY(),
						getOriginX(),
						getOriginY(),
						152f,
						164f,
						getScaleX(),
						getScaleY(),
						getRotation()
				);
			}
		}
	}

}
