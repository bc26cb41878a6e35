/*
 * Moves an actor to the MoveToAction destination along a quadratic Bezier with one control point.
 * If no control point is given, begin places one halfway between start and end horizontally, at
 * the end's height plus heightOffset. reset clears the points, the offset and the control point,
 * so a pooled instance works out a new default control.
 */
package app.anim;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.ArrayList;

/**
 * 制御点を使用したベジェ曲線で移動させるアニメーション<br/>
 * 制御点が未指定の場合は始点と終点の中間に高さオフセットを加えた点を使う
 */
public class OffsetBezierMoveAction extends MoveToAction {
    public Path<Vector2> path;
    public Vector2 position = new Vector2();
    public float heightOffset;
    public Vector2 control;
    public ArrayList<Vector2> points = new ArrayList<Vector2>();

    @Override
    public void begin() {
        super.begin();
        points.add(0, new Vector2(target.getX(getAlignment()), target.getY(getAlignment())));

        if (control == null) {
            // Example: start x 0, destination (200, 100) and heightOffset 50 give the control
            // point (100, 150). The y value uses only the destination's height, not the average of
            // the two heights.
            control = new Vector2((target.getX(getAlignment()) + getX()) / 2, getY() + heightOffset);
        }

        points.add(control);
        points.add(new Vector2(getX(), getY()));

        Vector2[] list2 = new Vector2[points.size()];
        for (int i = 0; i < points.size(); i++) {
            list2[i] = points.get(i);
        }
        path = new Bezier<Vector2>(list2);
    }

    @Override
    public void reset() {
        super.reset();
        points.clear();
        heightOffset = 0;
        // Setting control back to null is what makes the next begin compute the default again,
        // rather than reuse the last run's point.
        control = null;
    }

    @Override
    public void update(float percent) {
        path.valueAt(position, percent);
        target.setPosition(position.x, position.y, getAlignment());
    }
}
