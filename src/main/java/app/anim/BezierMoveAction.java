/*
 * Moves an actor along a Bezier curve built from a point list the caller supplies, and can turn it
 * to face along the curve. points must be set before the action begins. reset sets points to null,
 * so every reuse needs a new list.
 */
package app.anim;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.List;

/**
 * 指定した点によるベジェ曲線で移動させるアニメーション
 */
public class BezierMoveAction extends MoveToAction {
    public Path<Vector2> path;
    public Vector2 position = new Vector2();
    public List<Vector2> points;
    public boolean rotate;
    public float rotationOffset;

    @Override
    public void begin() {
        super.begin();
        // The number of points sets the curve's degree: two give a line, three a quadratic and
        // four a cubic.
        Vector2[] list2 = new Vector2[points.size()];
        for (int i = 0; i < points.size(); i++) {
            list2[i] = points.get(i);
        }
        path = new Bezier<>(list2);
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
            // derivativeAt overwrites position with the tangent after it has placed the actor, so
            // these two steps must stay in this order. Example: a tangent of (0, 1) gives 90
            // degrees plus rotationOffset.
            target.setRotation(path.derivativeAt(position, percent).angleDeg() + rotationOffset);
        }
    }
}
