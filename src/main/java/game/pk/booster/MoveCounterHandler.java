package game.pk.booster;

import app.level.StageHolder;
import app.model.MatchEffect;
import app.match.handlers.ElementExploder;
import app.pk.PKLevelState;

/**
 * Counts each paid move and takes one of the remaining lives for it.
 */
public class MoveCounterHandler extends ElementExploder {

    public MoveCounterHandler(StageHolder stageHolder) {
        super(stageHolder);
    }


    @Override
    public void onMoveUsed(MatchEffect effect) {
        // Free moves, such as booster effects, cost no move and no life.
        if (!effect.auto) {
            // Counts the move and lowers the moves left as in a level; the PK panel's useMoves
            // then refreshes the round's moves label.
            super.onMoveUsed(effect);
            PKLevelState state = (PKLevelState) this.board;
            // Clamped so lives never fall below zero.
            state.opponentLives = Math.max(--state.opponentLives, 0);
        }
    }
}
