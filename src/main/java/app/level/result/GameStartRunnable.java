/*
 * Marks the board data ready, stores the start time in its stats, then runs an AutoPlayHandler on
 * this screen; unlike startBoard, it makes no updateState call.
 */
package app.level.result;

import app.action.ApiConfig;
import autoplay.AutoPlayHandler;

public class GameStartRunnable implements Runnable {

    public final GameScreen2 board;

    public GameStartRunnable(GameScreen2 board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.gameData.ready = true;
        board.gameData.stats.startTime = System.currentTimeMillis();

        new AutoPlayHandler(board, 1).execute(null, new ApiConfig(3));
    }


}
