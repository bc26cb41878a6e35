/*
 * Runnable that flies a StarActor from its current stage position to a destination along a spline
 * over 0.5 seconds while it scales to 1.2. When the move ends it hides the star, lets the tail
 * finish, schedules the actor's removal two seconds later and runs the arrival callback. The path
 * has one middle control point, pushed sideways and lifted so the flight bows instead of running
 * straight.
 */
package app.evrirex;

import app.anim.SplineMoveAction;
import app.effects.OnceCallbackTask;
import app.effects.StarActor;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.ArrayList;

/**
 * 助手沿曲线飞向目标位置，到达后回调
 */
public class BezierFlight implements Runnable {
    public final StarActor item;
    public final Vector2 destination;
    public final Runnable onArrive;

    public BezierFlight(HelperSpawnEffect e, StarActor i, Vector2 d, Runnable cb) {
        item = i;
        destination = d;
        onArrive = cb;
    }

    @Override
    public void run() {
        // Runs as the last step of the sequence below; onArrive runs after removal is only
        // scheduled, so the actor is still on stage for two more seconds.
        final Runnable cb = new Runnable() {
            @Override
            public void run() {
                item.showStar = false;
                item.tail.allowCompletion();
                item.addAction(Actions.delay(2F, Actions.removeActor()));
                onArrive.run();
            }
        };

        // 计算曲线控制点
        Vector2 start = new Vector2(this.item.getX(), this.item.getY());
        ArrayList nodes = new ArrayList();

        // Start and destination each appear twice, so the spline gets five nodes: start, start,
        // control, destination, destination.
        nodes.add(start);
        nodes.add(start);

        float distanceToTarget = start.dst(this.destination);
        // 获取起点到终点的角度向量(从起点指向目标)
        Vector2 lineVector = this.destination.cpy().sub(start);
        float lineAngle = lineVector.angleDeg();

        // 向指定方向偏移
        float hh = MathUtils.sinDeg(lineAngle) * (distanceToTarget * 0.2F);
        float offsetX = (this.destination.x - start.x) / 3.0F;
        float xx = start.x + offsetX - hh;

        // 向上拱起的偏移
        float yy = Math.abs(MathUtils.cosDeg(lineAngle) * 200.0F);
        float offsetY = (this.destination.y - start.y) / 3.0F;
        float ypos = start.y + offsetY + yy;

        nodes.add(new Vector2(xx, ypos));
        nodes.add(this.destination);
        nodes.add(this.destination);

        SplineMoveAction bs = androidx.appcompat.widget.g_2.action(SplineMoveAction.class);
        bs.points = nodes;
        // This matches the 0.5-second scaleTo run beside it, so the item reaches full size as it
        // reaches the target.
        bs.setDuration(0.5F);
        bs.rotate = true;
        bs.rotationOffset = -90.0F;
        bs.setInterpolation(null);

        RunnableAction ra = Actions.run(new OnceCallbackTask(this.item, cb));
        ParallelAction parallel = Actions.parallel(bs, Actions.scaleTo(1.2F, 1.2F, 0.5F));
        SequenceAction seq = Actions.sequence(parallel, ra);

        this.item.addAction(seq);
    }
}
