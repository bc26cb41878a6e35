/*
 * Moves an actor by a relative offset along a quadratic Bezier arc. The end point is the start
 * position plus offsetX and offsetY, and GameUtils.computeArcPoint gives the bulge from arcHeight
 * and clockwise. Unlike the move-to variants, it reads and sets the actor's plain position with no
 * alignment. begin must run before update, because update samples the path that begin builds.
 */
package app.anim;

import app.guide.util.GameUtils;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;

/**
 * 直線ではなく円弧を描く
 */
public class ArcTemporalAction extends TemporalAction {
    /**
     * 始点から終点への円弧の高さ
     */
    public float arcHeight = 0.5f;

    /**
     * 始点から終点へのX,Yオフセット
     */
    public float offsetX, offsetY;

    /**
     * 開始点を記録する変数
     */
    public float startX, startY;

    /**
     * 頂点座標を計算した点を記録する変数
     */
    public ArrayList<Vector2> points = new ArrayList<Vector2>();

    /**
     * アニメーションの線を書くパス変数
     */
    public Path<Vector2> path;

    /**
     * 描画中のXY座標
     */
    public Vector2 position = new Vector2();

    public boolean clockwise = false;

    @Override
    public void begin() {
        // The start is read when the action begins, so the same offset moves the actor from
        // wherever it stands. Example: an actor at (100, 50) with offset (40, -20) ends at (140,
        // 30).
        points.add(0, new Vector2(startX = target.getX(), startY = target.getY()));

        float endX = startX + offsetX;
        float endY = startY + offsetY;

        Vector2 cp = GameUtils.computeArcPoint(startX, startY, endX, endY, arcHeight, clockwise);

        points.add(cp);
        points.add(new Vector2(endX, endY));

        Vector2[] list2 = new Vector2[points.size()];
        for (int i = 0; i < points.size(); i++) {
            list2[i] = points.get(i);
        }
        path = new Bezier<Vector2>(list2);
    }

    @Override
    public void reset() {
        super.reset();
        // Without this clear, the next begin on a pooled action would put a new start in front of
        // the old points. That would build a longer, higher-order curve.
        points.clear();
        clockwise = false;
        arcHeight = 0.5f;
    }

    @Override
    public void update(float percent) {
        path.valueAt(position, percent);
        // Plain setPosition places the actor's lower-left corner, which matches how the start was
        // read.
        target.setPosition(position.x, position.y);
    }
}
