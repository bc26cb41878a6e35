/*
 * Runnable that calls startBoard on the given screen, then runs the follow-up callback if one was
 * supplied.
 */
package app.level.result;

public class BoardStartRunnable implements Runnable {


    public final GameScreen2 board;
    public final Runnable onFinished;

    public BoardStartRunnable(GameScreen2 board, Runnable onFinished) {
        this.board = board;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        board.startBoard();
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
