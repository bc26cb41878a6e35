/*
 * Draws a magic barrier as one of three static texture regions, chosen each frame by the element's
 * stage. The regions are loaded once in the constructor. They are drawn at a fixed 76 by 82 size
 * using this actor's position, origin, scale and rotation.
 */
package element.actors;

import app.level.BoardElement;
import app.util.GdxUtils;
import game.element.HardMagicBarrierElement;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HardMagicBarrierActor extends BaseElement{

    public HardMagicBarrierElement barrierData;

    public TextureRegion barrierRegion;
    public TextureRegion barrierRegion2;
    public TextureRegion barrierRegion3;


    public HardMagicBarrierActor(BoardElement element) {
        super(element);
        barrierData= (HardMagicBarrierElement) element;
        barrierRegion= GdxUtils.getTextureRegion("element/eleHardMagicBarrier");
        barrierRegion2=GdxUtils.getTextureRegion("element/eleHardMagicBarrier2");
        barrierRegion3=GdxUtils.getTextureRegion("element/eleHardMagicBarrier3");
    }

    @Override
    public void drawElement(Batch batch, float parentAlpha) {
        TextureRegion tr= barrierRegion;
        // Stages 2 and 3 select their own regions; any other stage, including 0 or 1, falls back
        // to the first region.
        if(barrierData.stage == 2){
            tr=barrierRegion2;
        }else if(barrierData.stage == 3){
            tr=barrierRegion3;
        }
        // If the chosen region lookup gave null, nothing is drawn this frame.
        if(tr!=null){
            batch.draw(tr, getX(), getY(), getOriginX(), getOriginY(), 76, 82, getScaleX(), getScaleY(), getRotation());
        }
    }


}
