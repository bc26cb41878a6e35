/*
 * Runs the wrapped callback when invoked and does nothing if it is null; the step argument is
 * never stored.
 */
package app.evrirex;

public class ActionCallbackRunnable implements Runnable {

    public final Runnable callback;

    public ActionCallbackRunnable(ColumnFallStep step, Runnable callback) {
        this.callback = callback;
    }

    public void run() {
        Runnable r = callback;
        if (r != null) {
            r.run();
        }
    }
}
