package app.level.result;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The pause button also drops any booster the player had picked.
 */
public class StateClickListener extends ClickListener {

    public final HudView hud;

    public StateClickListener(HudView hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // No board state is checked here, so the booster is dropped on every click, even when the
        // dialog does not open.
        hud.scene.getStateHandler().reset();
    }
}
