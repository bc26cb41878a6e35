/*
 * Moves an actor in a straight line to the MoveToAction destination with constant acceleration,
 * starting at startSpeed. The duration comes from the distance, not from the caller. begin finds
 * the start, the unit direction and the duration through DistanceUtil.travelTime. update applies
 * distance = v0·t + g·t²/2. end stores the final speed so that an action linked through previous
 * can start at that speed.
 */
package app.anim;

import app.util.DistanceUtil;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class ProjectileMoveAction extends MoveToAction {
    /**
     * 移動開始時の速度
     */
    public float startSpeed = 0;

    /**
     * 終点での移動速度
     */
    public float endVelocity = 0f;


    /**
     * 移動中に加速する
     */
    public static float gravity = 4000f;

    /**
     * アニメーション開始地点
     */
    public float startX, startY;

    /**
     * 方向ベクトル
     */
    public float dirX, dirY;

    /**
     * このアニメーションの前に行われたアニメーションを連結する
     * null指定で連結なし
     */
    public ProjectileMoveAction previous;

    @Override
    public void reset() {
        super.reset();
        previous = null;
        startSpeed = 0;
        endVelocity = 0f;
    }

    @Override
    public void begin() {
        // Must come before super.begin and setDuration, so the linked start speed goes into the
        // travel time.
        if (previous != null) {
            startSpeed = previous.endVelocity;
        }

        super.begin();

        startX = target.getX(getAlignment());
        startY = target.getY(getAlignment());

        float distance = DistanceUtil.distance(startX, startY, getX(), getY());

        // Moves along an axis skip the division. The direction points from the destination back to
        // the start, which is why update subtracts it. Example: from (0, 0) to (0, 10), dirY is
        // -1, so y rises as the distance grows.
        if (getX() == startX) {
            dirX = 0f;

            if (getY() < startY) {
                dirY = 1f;
            } else {
                dirY = -1f;
            }

        } else if (getY() == startY) {
            dirY = 0;

            if (getX() < startX) {
                dirX = 1f;
            } else {
                dirX = -1f;
            }

        } else {

            dirX = (startX - getX()) / distance;
            dirY = (startY - getY()) / distance;
        }

        setDuration(DistanceUtil.travelTime(distance, startSpeed, gravity));
    }

    @Override
    public void end() {
        super.end();

        // Uses v = v0 + g·t over the whole duration. Example: startSpeed 0, gravity 4000 and a
        // duration of 0.5 give an endVelocity of 2000.
        endVelocity = startSpeed + gravity * getDuration();
    }

    @Override
    public void update(float percent) {
        // Elapsed time is percent × duration, used in both the velocity term and the acceleration
        // term.
        float moveDistance = startSpeed * (percent * getDuration()) + gravity * (percent * getDuration()) * (percent * getDuration()) / 2f;

        target.setPosition(startX - dirX * moveDistance, startY - dirY * moveDistance, getAlignment());
    }

}
