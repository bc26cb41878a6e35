/*
 * Moves an actor from its current aligned position to the MoveToAction destination along a
 * quadratic Bezier curve. The single control point comes from GameUtils.computeArcPoint, using
 * arcHeight and clockwise. begin builds the curve once from the start, control and end points, and
 * update samples it each frame. reset empties the point list so a pooled action can be used again.
 */
package app.anim;

import app.guide.util.GameUtils;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.ArrayList;

/**
 * 弧を描いた移動アニメーション
 */
public class ArcMoveAction extends MoveToAction {
    /*
     * 円弧の高さ
     */
    public float arcHeight;

    /**
     * 回転方向時計回りならtrue
     */
    public boolean clockwise;

    /**
     * アニメーション開始地点
     */
    public float startX, startY;

    /**
     * 点を記録するリスト
     */
    public ArrayList<Vector2> points = new ArrayList<Vector2>();

    /**
     * パスを記録する変数
     */
    public Path<Vector2> path;

    /**
     * アクター位置
     */
    public Vector2 position = new Vector2();

    @Override
    public void begin() {
        super.begin();

        // Inserted at index 0 so the start point comes first. The same statement records startX
        // and startY.
        points.add(0, new Vector2(startX = target.getX(getAlignment()), startY = target.getY((getAlignment()))));

        Vector2 cp = GameUtils.computeArcPoint(startX, startY, getX(), getY(), arcHeight, clockwise);

        points.add(cp);
        points.add(new Vector2(getX(), getY()));

        Vector2[] list2 = new Vector2[points.size()];
        for (int i = 0; i < points.size(); i++) {
            list2[i] = points.get(i);
        }
        // Three points make the Bezier quadratic. The list is copied into an array because the
        // Bezier constructor takes an array.
        path = new Bezier<Vector2>(list2);
    }

    @Override
    public void reset() {
        super.reset();

        points.clear();
        clockwise = false;
        // A pooled action goes back to 0.5 and counter-clockwise, so it starts again from the same
        // settings.
        arcHeight = 0.5f;
    }

    @Override
    public void update(float percent) {
        // percent is already eased by the base class. valueAt writes into the reused position
        // vector, so no object is made per frame.
        path.valueAt(position, percent);
        target.setPosition(position.x, position.y, getAlignment());
    }
}
