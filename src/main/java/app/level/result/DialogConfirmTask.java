package app.level.result;

/**
 * "Quit" in the level dialog: the level counts as lost.
 */
public class DialogConfirmTask implements Runnable {

    public final LevelResultHandler handler;

    public DialogConfirmTask(LevelResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // With settling set, IndexClickListener ignores the pause button from here on.
        handler.levelData.settling = true;
        handler.onPause();
    }
}
