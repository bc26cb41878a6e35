/*
 * Stops the trail from emitting, so its act() fades the existing points out at one every 0.02
 * seconds. The callback runs immediately, and the trail stays attached until something removes it.
 */
package app.effects;

public class TrailStopTask implements Runnable {
    public final MagicTrail trail;
    public final Runnable callback;

    public TrailStopTask(MagicTrail trail, Runnable callback) {
        this.trail = trail;
        this.callback = callback;
    }

    @Override
    public void run() {
        trail.emitting = false;
        if (callback != null) {
            callback.run();
        }
    }
}
