/*
 * Completes a longPress step. A long press inside the hole schedules the step-condition check 0.2
 * s later. If the check passes, the after-check hook runs, the overlay is removed and the callback
 * advances the sequence; otherwise the overlay stays up for another press.
 */
package app.guide;

import app.guide.util.GameUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import app.guide.model.GuideStep;

public class GuideLongPressListener extends ActorGestureListener {
    public final GuideManager manager;
    public final GuideStep step;
    public final Runnable callback;

    public GuideLongPressListener(GuideManager manager, GuideStep step, Runnable callback) {
        this.manager = manager;
        this.step = step;
        this.callback = callback;
    }

    @Override
    public boolean longPress(Actor actor, float x, float y) {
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
        // Returning true tells the gesture detector that the long press was consumed, so the same
        // touch is not also reported as a tap.
        return true;
    }
}
