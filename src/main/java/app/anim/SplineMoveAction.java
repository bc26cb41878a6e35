/*
 * Moves an actor through a point list the caller supplies, along a Catmull-Rom spline, and can
 * turn it to follow the curve. points must be set before begin, and reset sets them to null.
 */
package app.anim;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.List;

public class SplineMoveAction extends MoveToAction {
    public Path<Vector2> path;
    public Vector2 position = new Vector2();
    public List<Vector2> points;
    public boolean rotate;
    public float rotationOffset;

    @Override
    public void begin() {
        super.begin();
        Vector2[] list2 = new Vector2[points.size()];
        for (int i = 0; i < points.size(); i++) {
            list2[i] = points.get(i);
        }
        // With an open spline the first and last points only shape the two ends. So at least four
        // points are needed, and the actor travels from the second point to the second-to-last.
        path = new CatmullRomSpline<>(list2, false);
        //no cycle
    }

    @Override
    public void reset() {
        super.reset();
        points = null;
    }

    @Override
    public void update(float percent) {
        path.valueAt(position, percent);
        target.setPosition(position.x, position.y, getAlignment());

        if (rotate) {
            // derivativeAt overwrites position with the tangent after the actor has been placed.
            // angle() gives the tangent's direction in degrees, and rotationOffset is added to it.
            target.setRotation(path
                    .derivativeAt(position, percent).angle()
                    + rotationOffset);
        }
    }
}
