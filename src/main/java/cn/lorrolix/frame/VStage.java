/*
 * Stage that can ignore pointer input over one rectangle given in stage coordinates, which VScreen
 * uses for its banner strip.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class VStage extends Stage{
    public VStage(Viewport viewport) {
        super(viewport);
    }

    public VStage(StretchViewport stretchViewport, Batch batch) {
        super(stretchViewport, batch);
    }

    public Rectangle nonResponsiveArea;

    private final Vector2 tempCoords = new Vector2();

    @Override
    public boolean isInsideViewport(int screenX, int screenY) {
        if(nonResponsiveArea == null){
            return super.isInsideViewport(screenX, screenY);
        }else{
            // The window point is unprojected into stage coordinates through the reused
            // tempCoords; while an area is set, the usual viewport bounds check is replaced by
            // this rectangle test.
            getViewport().unproject(tempCoords.set(screenX, screenY));
            return !nonResponsiveArea.contains(tempCoords.x, tempCoords.y);
        }
    }

    public void setNonResponsiveArea(Rectangle rectangle){
        nonResponsiveArea = rectangle;
    }
}
