/*
 * Completes a click step. A tap inside the hole queues a condition check 0.2 s later. The first
 * check that passes removes the overlay and calls the callback, while a failed check leaves the
 * overlay up for another tap.
 */
package app.guide;

import app.guide.util.GameUtils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.guide.model.GuideStep;

public class GuideTapListener extends ClickListener {
    public final GuideManager manager;
    public final GuideStep step;
    public final Runnable callback;
    /**
     * Set after the first successful check, so taps queued during the delay cannot advance the
     * sequence twice.
     */
    private boolean completed;

    public GuideTapListener(GuideManager manager, GuideStep step, Runnable callback) {
        this.manager = manager;
        this.step = step;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        manager.rootGroup.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!completed && (step.condition == null || GameUtils.checkGuide(step.condition))) {
                    completed = true;
                    manager.guideGroup.remove();
                    if (callback != null) callback.run();
                }
            }
        })));
    }
}
