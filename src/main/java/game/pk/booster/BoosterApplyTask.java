/*
 * A Runnable placed in an actor's action sequence, so the booster reaches its target only after
 * the animation steps before it finish; a null target is skipped.
 */
package game.pk.booster;

import cn.lorrolix.pk.core.entity.BoosterType;
import game.pk.target.BoosterTarget;

public class BoosterApplyTask implements Runnable {
    public final BoosterTarget board;
    public final BoosterType boosterType;

    public BoosterApplyTask(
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
