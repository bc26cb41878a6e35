/*
 * Forwards run to the stored callback, skipping a null one; the step parameter is ignored.
 */
package app.evrirex;

public class DelegateRunnable implements Runnable {

    public final Runnable callback;

    public DelegateRunnable(BossAttackStep step, Runnable callback) {
        this.callback = callback;
    }

    public void run() {
        Runnable r = callback;
        if (r != null) {
            r.run();
        }
    }
}
