/*
 * Wraps a Runnable so an action can run it, and does nothing when it is null.
 */
package app.evrirex;

/**
 * 传递序列的回调
 */
public class CallbackRunnable implements Runnable {
    public final Runnable callback;

    public CallbackRunnable(FallEffect e, Runnable r) {
        callback = r;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
