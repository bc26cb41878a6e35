package app.guide;

import app.guide.util.GameUtils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.guide.model.GuideStep;

/**
 * Handles a drag step: once a press on the mask has moved (a drag has begun) and been released,
 * the step finishes after 0.2 seconds if its condition holds.
 */
public class GuideDragStartListener extends InputListener {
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
        dragged = false;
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
        if (!dragged) return;
        manager.rootGroup.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (step.condition == null || GameUtils.checkGuide(step.condition)) {
                    if (step.condition != null) {
                        GameUtils.runAfterCheck(step.condition);
                    }
                    manager.guideGroup.remove();
                    if (callback != null) callback.run();
                }
            }
        })));
    }
}
