/*
 * Detaches the wrapped lightning circle from its parent when run.
 */
package app.effects;

public class RemoveCircleTask implements Runnable {
    public final LightningCircleActor circle;

    public RemoveCircleTask(LightningCircleActor circle) {
        this.circle = circle;
    }

    @Override
    public void run() {
        circle.remove();
    }
}
