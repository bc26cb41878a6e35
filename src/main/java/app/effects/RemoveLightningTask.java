/*
 * Detaches the wrapped straight lightning actor from its parent when run.
 */
package app.effects;

public class RemoveLightningTask implements Runnable {
    public final LightningActor lightning;

    public RemoveLightningTask(LightningActor lightning) {
        this.lightning = lightning;
    }

    @Override
    public void run() {
        lightning.remove();
    }
}
