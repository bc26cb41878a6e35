package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group a "ClippingGroup" layout node builds: children are drawn only inside its bounds.
 */
public class GroupActor extends Group {

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) {
            // The transform is applied first, so the clip box 0..width, 0..height is in the
            // group's own coordinates.
            applyTransform(batch, computeTransform());
        }
        // Pending draws are flushed before the scissor goes on, so only the children are clipped.
        batch.flush();
        // clipBegin returns false when the clip area is empty, and then no children are drawn.
        if (clipBegin(0, 0, getWidth(), getHeight())) {
            drawChildren(batch, parentAlpha);
            // The children's draws are flushed while the scissor is still on; otherwise they would
            // escape the clip.
            batch.flush();
            clipEnd();
        }
        if (isTransform()) {
            resetTransform(batch);
        }
    }
}
