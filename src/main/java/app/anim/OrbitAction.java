/*
 * Moves an actor once around an ellipse, centered on center with radii radiusX and radiusY, over
 * the action's duration.
 */
package app.anim;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class OrbitAction extends TemporalAction {
    public float radiusX, radiusY;
    public final Vector2 position = new Vector2();
    public Vector2 center;

    @Override
    public void update(float percent) {
        // At percent 0 the actor is at (center.x + radiusX, center.y), and at 0.25 it is at the
        // top, so it turns counter-clockwise. center must be set before the first update.
        position.x = (float) (center.x
                + radiusX * Math.cos(percent * 2 * Math.PI));
        position.y = (float) (center.y
                + radiusY * Math.sin(percent * 2 * Math.PI));
        target.setPosition(position.x, position.y);
    }
}
