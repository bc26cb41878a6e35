/*
 * Relays every event that reaches the guide hole to the single real target beneath the overlay.
 * Returning true marks the event handled, and for a touchDown that gives this listener touch focus
 * for the drag and the release.
 */
package app.guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class GuideForwardListener extends InputListener {
    public final GuideManager manager;
    public final Actor actor;

    public GuideForwardListener(GuideManager manager, Actor actor) {
        this.manager = manager;
        this.actor = actor;
    }

    @Override
    public boolean handle(Event event) {
        GuideManager.forwardEvent(manager, event, actor);
        return true;
    }
}
