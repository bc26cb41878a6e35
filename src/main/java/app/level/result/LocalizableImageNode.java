package app.level.result;

import cn.lorrolix.entities.BoosterType;

/**
 * Runs when an unlocked booster's icon lands on the booster bar: the bar reloads its counts, so
 * the new booster shows its amount.
 */
public class LocalizableImageNode implements Runnable {

    public final LevelResultHandler owner;
    public final BoosterType booster;

    public LocalizableImageNode(LevelResultHandler owner, BoosterType booster) {
        this.owner = owner;
        this.booster = booster;
    }

    @Override
    public void run() {
        // This runs as the landing callback, so the counts reload only once the icon has arrived.
        owner.screen.getStateHandler().save();
    }
}
