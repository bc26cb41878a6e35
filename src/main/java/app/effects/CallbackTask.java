/*
 * Runs the stored callback when one was given and does nothing otherwise; the constructor keeps
 * only the callback, not the lightning actor.
 */
package app.effects;

public class CallbackTask implements Runnable {
    public final Runnable callback;

    public CallbackTask(LightningActor lightning, Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
