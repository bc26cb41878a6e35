/*
 * When run, plays the circle's explode animation once, and a RemoveCircleTask detaches the circle
 * from its parent when that animation finishes.
 */
package app.effects;

public class CircleExplodeTask implements Runnable {
    public final LightningCircleActor circle;

    public CircleExplodeTask(LightningCircleActor circle) {
        this.circle = circle;
    }

    @Override
    public void run() {
        circle.setAnimationWithCallback("explode", false,
                new RemoveCircleTask(circle));
    }
}
