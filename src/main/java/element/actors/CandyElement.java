/*
 * Draws a candy board element from one of two texture regions, chosen on every draw by the model's
 * type field.
 */
package element.actors;

import app.level.BoardElement;
import app.util.GdxUtils;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * CandyElement: 糖果元素
 *
 */
public class CandyElement extends BaseElement {
    public TextureRegion candyRegion;
    public TextureRegion candyRegion2;

    public game.element.CandyElement board;
    public CandyElement(BoardElement owner) {
        super(owner);
        board =(game.element.CandyElement) owner;
        candyRegion = GdxUtils.getTextureRegion("element/eleCandy");
        candyRegion2 = GdxUtils.getTextureRegion("element/eleCandy2");
    }

    @Override
    public void drawElement(Batch batch, float delta) {
        TextureRegion region = candyRegion;
        // Type 2 uses the second region; every other type value uses the first.
        if (board.type == 2) {
            region = candyRegion2;
        }
        // A null region skips drawing. Otherwise the region is drawn at a fixed 76 by 82 size,
        // whatever the actor's own width and height, with scale and rotation about the actor's
        // origin.
        if(region!=null)
            batch.draw(region, getX(), getY(),
                    getOriginX(), getOriginY(),
                    76,82, getScaleX(), getScaleY(), getRotation());
    }
}
