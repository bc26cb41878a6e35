package app.level.result;

/**
 * "Continue" in the level dialog: the board takes input again.
 */
public class DialogCancelTask implements Runnable {

    public final LevelResultHandler handler;

    public DialogCancelTask(LevelResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Only ready is restored. IndexClickListener cleared it when the dialog opened.
        handler.levelData.ready = true;
    }
}
