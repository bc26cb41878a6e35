/*
 * Clears the lightning's beforeDraw hook, then starts its one-shot explode animation, which
 * removes the actor when it finishes. The callback runs immediately after, without waiting for the
 * explosion to play.
 */
package app.effects;

public class LightningExplodeTask implements Runnable {
    public final LightningActor lightning;
    public final Runnable callback;

    public LightningExplodeTask(LightningActor lightning, Runnable callback) {
        this.lightning = lightning;
        this.callback = callback;
    }

    @Override
    public void run() {
        lightning.beforeDraw = null;
        lightning.setAnimationWithCallback("explode", false,
                new RemoveLightningTask(lightning));
        if (callback != null) {
            callback.run();
        }
    }
}
