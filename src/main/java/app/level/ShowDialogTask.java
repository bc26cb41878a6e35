/*
 * Builds the level dialog from the board state's level data on the handler's screen stage, and
 * binds confirm and cancel to tasks holding the same handler.
 */
package app.level;

import app.dialog.LevelDialog;
import app.level.result.DialogCancelTask;
import app.level.result.DialogConfirmTask;
import app.level.result.LevelResultHandler;

import java.util.Objects;

public class ShowDialogTask implements Runnable {
    public final LevelScene owner;

    public ShowDialogTask(LevelScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LevelResultHandler handler = owner.boardState;
        // Fails with NullPointerException at once if the scene has no board state yet.
        Objects.requireNonNull(handler);
        LevelDialog dialog = new LevelDialog(handler.levelData);
        LevelDialog built = (LevelDialog) dialog.build(handler.screen.getStage());
        built.confirmCallback = new DialogConfirmTask(handler);
        built.cancelCallback = new DialogCancelTask(handler);
    }
}
