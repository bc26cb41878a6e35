/*
 * Adds 5 HP to the board's player, shows the 5-point gain, then calls onDone if present; it runs
 * at the end of the energy booster's animation.
 */
package game.pk.booster;

import cn.lorrolix.pk.core.ui.game.PkGameScreen;

public class HpRestoreTask implements Runnable {
    public final PkGameScreen playerBoard;
    public final Runnable onDone;

    public HpRestoreTask(BoosterController controller, PkGameScreen playerBoard, Runnable onDone) {
        this.playerBoard = playerBoard;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        this.playerBoard.player.incrHp(5);
        this.playerBoard.showHpGain(5);
        if (this.onDone != null) onDone.run();
    }
}
