package app.guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.guide.model.GuideStep;

/**
 * Handles a dragTo step: the step finishes only if the drag is released over the drag target
 * (a dragToDrag step, GuideDragListener, only needs to pass over it).
 */
public class GuideDragToListener extends InputListener {
    public final GuideManager manager;
    public final GuideStep step;
    public final Actor actor;
    public final Runnable callback;

    public GuideDragToListener(GuideManager manager, GuideStep step, Actor actor, Runnable callback) {
        this.manager = manager;
        this.step = step;
        this.actor = actor;
        this.callback = callback;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming the press is what makes touchUp arrive here.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor dragTarget = manager.findTargetActor(step.dragTargetName);
        // With no actor found for dragTargetName, the release is ignored and the step stays open.
        if (dragTarget == null) return;
        // x and y are local to actor. Going through stage coordinates puts them in dragTarget's
        // space, so a release on the target's own origin becomes (0, 0). manager.tempPoint is
        // reused, so its earlier value is overwritten.
        actor.localToStageCoordinates(manager.tempPoint.set(x, y));
        dragTarget.stageToLocalCoordinates(manager.tempPoint);
        // With touchable true, a release over a part of the target that takes no touches does not
        // count.
        if (dragTarget.hit(manager.tempPoint.x, manager.tempPoint.y, true) == null) return;
        manager.finishStepLater(step, callback);
    }
}
