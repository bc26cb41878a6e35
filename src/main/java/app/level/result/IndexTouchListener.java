/*
 * Shrinks the pressed actor to 95% of its size around its centre; the scale stays until something
 * else resets it.
 */
package app.level.result;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Pressing the info group shrinks it a little.
 */
public class IndexTouchListener extends InputListener {

    public final HudView hud;

    public IndexTouchListener(HudView hud) {
        this.hud = hud;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Actor group = event.getListenerActor();
        // The origin is moved to the centre so the scale shrinks around the middle, not the
        // bottom-left corner.
        group.setOrigin(group.getWidth() / 2f, group.getHeight() / 2f);
        group.setScale(0.95f);
        // Returning true claims the touch, so this listener also gets the later drag and release
        // events.
        return true;
    }
}
