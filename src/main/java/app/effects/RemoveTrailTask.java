/*
 * Detaches the wrapped trail group from its parent when run.
 */
package app.effects;

public class RemoveTrailTask implements Runnable {
    public final MagicTrail trail;

    public RemoveTrailTask(MagicTrail trail) {
        this.trail = trail;
    }

    @Override
    public void run() {
        trail.remove();
    }
}
