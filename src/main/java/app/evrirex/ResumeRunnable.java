/*
 * Marks the board ready again after the drop animation, then runs the follow-up when it is not
 * null.
 */
package app.evrirex;

public class ResumeRunnable implements Runnable {

    public final ElementDropStep step;
    public final Runnable callback;

    public ResumeRunnable(ElementDropStep step, Runnable callback) {
        this.step = step;
        this.callback = callback;
    }

    @Override
    public void run() {
        step.board.ready = true;

        if (callback != null) {
            callback.run();
        }
    }
}
