/*
 * Runs the stored callback when one was given and does nothing otherwise; the star passed in is
 * not kept.
 */
package app.effects;

public class OnceCallbackTask implements Runnable {
    public final Runnable callback;

    public OnceCallbackTask(StarActor star, Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
