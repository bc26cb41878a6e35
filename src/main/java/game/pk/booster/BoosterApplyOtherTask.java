/*
 * Runs a booster's effect at the end of its flight animation: run passes the stored booster type
 * to the target's receiveBooster, and a null target makes it do nothing.
 */
package game.pk.booster;

import cn.lorrolix.pk.core.entity.BoosterType;
import game.pk.target.BoosterTarget;

public class BoosterApplyOtherTask implements Runnable {
    public final BoosterTarget board;
    public final BoosterType boosterType;

    public BoosterApplyOtherTask(
            BoosterController controller,
            BoosterTarget board,
            BoosterType boosterType) {
        this.board = board;
        this.boosterType = boosterType;
    }

    @Override
    public void run() {
        if (this.board != null) {
            this.board.receiveBooster(this.boosterType);
        }
    }
}
