/*
 * Completes a dragToDrag step once the user has dragged from the hole across the step's drag
 * target and released. touchDown clears the shared dragHit flag, and touchDragged sets it whenever
 * a drag point falls inside the target. touchUp then uses the flag to queue the same delayed
 * condition check that finishStepLater performs.
 */
package app.guide;

import app.guide.util.GameUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.guide.model.GuideStep;

public class GuideDragListener extends InputListener {
    public final GuideManager manager;
    public final GuideStep step;
    public final Actor actor;
    public final Runnable callback;

    public GuideDragListener(GuideManager manager, GuideStep step, Actor actor, Runnable callback) {
        this.manager = manager;
        this.step = step;
        this.actor = actor;
        this.callback = callback;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        manager.dragHit = false;
        // Returning true claims the touch, so this listener keeps receiving touchDragged and
        // touchUp for that pointer.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        Actor dragTarget = manager.findTargetActor(step.dragTargetName);
        if (dragTarget == null) return;
        // x and y are local to the actor this listener sits on. The point goes through stage
        // coordinates into the target's space before the hit test, using the manager's shared
        // scratch vector.
        actor.localToStageCoordinates(manager.tempPoint.set(x, y));
        dragTarget.stageToLocalCoordinates(manager.tempPoint);
        if (dragTarget.hit(manager.tempPoint.x, manager.tempPoint.y, true) != null) {
            // Nothing resets the flag while dragging, so passing over the target once is enough
            // even if the finger is released elsewhere.
            manager.dragHit = true;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (manager.dragHit) {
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
}
