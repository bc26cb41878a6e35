/*
 * A reshuffle controller whose showRefreshTip does nothing, so it displays no refresh tip.
 */
package game.pk.booster;

import app.level.StageHolder;
import app.match.handlers.ReshuffleController;

public class MatchIdleHandler extends ReshuffleController {
    public MatchIdleHandler(StageHolder stageHolder) {
        super(stageHolder);
    }

    @Override
    public void showRefreshTip() {
    }

}
