/*
 * Draws a mushroom tile whose image follows the game-state mushroom on every draw. While hidden it
 * shows the plain mushroom image. Otherwise it maps the mushroom's element type, eleA through
 * eleF, to one of six matching images. The chosen texture is written into the inherited region
 * before drawing at the 76x82 cell size.
 */
package element.actors;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.util.GdxUtils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MushroomElement extends BaseElement {
    public TextureRegion mushroomA;
    public TextureRegion mushroomB;
    public TextureRegion mushroomC;
    public TextureRegion mushroomD;
    public TextureRegion mushroomE;
    public TextureRegion mushroomF;
    public TextureRegion mushroom;
    /**
     * Same object as owner, cast at construction to read hidden and mushroomType each frame. The
     * class name is qualified because this view shares it.
     */
    public game.element.MushroomElement mushroomState;

    public MushroomElement(BoardElement owner) {
        super(owner);

        mushroomA = GdxUtils.getTextureRegion("element/eleMushroomA");
        mushroomB = GdxUtils.getTextureRegion("element/eleMushroomB");
        mushroomC = GdxUtils.getTextureRegion("element/eleMushroomC");
        mushroomD = GdxUtils.getTextureRegion("element/eleMushroomD");
        mushroomE = GdxUtils.getTextureRegion("element/eleMushroomE");
        mushroomF = GdxUtils.getTextureRegion("element/eleMushroomF");
        mushroom = GdxUtils.getTextureRegion("element/eleMushroom");

        mushroomState = (game.element.MushroomElement) owner;
    }

    @Override
    public void drawElement(Batch batch, float parentAlpha) {
        // The plain image is the default. It stays when the mushroom is hidden, and also when the
        // type is none of eleA to eleF, for example null, which matches no branch.
        TextureRegion img = this.mushroom;
        if(!mushroomState.hidden) {
            ElementType type = mushroomState.mushroomType;
            if (type == ElementType.eleA) {
              img = this.mushroomA;
            } else if (type == ElementType.eleB) {
                img = this.mushroomB;
            } else if (type == ElementType.eleC) {
                img = this.mushroomC;
            } else if (type == ElementType.eleD) {
                img = this.mushroomD;
            } else if (type == ElementType.eleE) {
                img = this.mushroomE;
            } else if (type == ElementType.eleF) {
                img = this.mushroomF;
            }
        }

        // Storing the pick in region makes getRegion return the texture drawn last. A texture that
        // failed to load leaves the cell empty for that frame.
        this.region = img;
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
