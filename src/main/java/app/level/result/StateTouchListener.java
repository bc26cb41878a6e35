/*
 * Sets the listener actor's scale back to 1 when a touch ends.
 */
package app.level.result;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Releasing the info group restores its size.
 */
public class StateTouchListener extends InputListener {

    public final HudView hud;

    public StateTouchListener(HudView hud) {
        this.hud = hud;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // touchUp only reaches a listener whose touchDown returned true, so this return is needed.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        event.getListenerActor().setScale(1f);
    }
}
