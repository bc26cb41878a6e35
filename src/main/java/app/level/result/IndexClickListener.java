package app.level.result;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.level.LevelBoard;

/**
 * The pause button: while the board takes input, it stops input and opens the level dialog.
 */
public class IndexClickListener extends ClickListener {

    public final HudView hud;

    public IndexClickListener(HudView hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        LevelBoard board = hud.game;
        if (!board.ready || board.settling || board.locked) {
            return;
        }
        // ready is cleared before the dialog opens, so a second click cannot open it again.
        // DialogCancelTask sets it back.
        board.ready = false;
        hud.dialogTask.run();
    }
}
