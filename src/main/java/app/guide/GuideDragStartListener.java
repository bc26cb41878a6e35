package app.guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.guide.model.GuideStep;

/**
 * Handles a drag step: once a press on the mask has moved (a drag has begun) and been released,
 * the step finishes after 0.2 seconds if its condition holds.
 */
public class GuideDragStartListener extends InputListener {
    /**
     * The manager, step and callback are fixed at construction; only the press state changes.
     */
    public final GuideManager manager;
    public final GuideStep step;
    public final Runnable callback;
    public float downX;
    public float downY;
    public boolean dragged;

    public GuideDragStartListener(GuideManager manager, GuideStep step, Runnable callback) {
        this.manager = manager;
        this.step = step;
        this.callback = callback;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        downX = x;
        downY = y;
        // Each new press starts undragged, so movement from an earlier press does not count.
        dragged = false;
        // Returning true claims the press, so this listener also gets its drag and release.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // The same tap square as a ClickListener: moving further than 14 pixels is a drag.
        if (Math.abs(x - downX) > 14 || Math.abs(y - downY) > 14) {
            dragged = true;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // A press released inside the 14-pixel square is a tap and leaves the step open.
        if (!dragged) return;
        manager.finishStepLater(step, callback);
    }
}
