/*
 * Forwards input on the guide hole to whichever of several targets lies under the pointer,
 * choosing the first in list order whose hit test succeeds. Every input event is claimed by
 * returning true, even when no target is hit; non-input events are left unhandled.
 */
package app.guide;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.List;

public class GuideMultiTargetListener extends InputListener {
    public final GuideManager manager;
    public final Actor maskBg;
    public final List<Actor> roots;

    public GuideMultiTargetListener(GuideManager manager, Actor maskBg, List<Actor> roots) {
        this.manager = manager;
        this.maskBg = maskBg;
        this.roots = roots;
    }

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof InputEvent)) return false;
        InputEvent ie = (InputEvent) event;
        // Converts the event's stage point into the hole actor's local space. x and y are saved
        // next because the loop overwrites tempPoint.
        ie.toCoordinates(ie.getListenerActor(), manager.tempPoint);
        float x = manager.tempPoint.x;
        float y = manager.tempPoint.y;
        // 找到点击位置落在其上的第一个目标
        Actor hit = null;
        for (Actor candidate : roots) {
            // The point is rebuilt from the saved local coordinates for each candidate, because
            // the previous candidate's conversion left tempPoint in that candidate's space.
            maskBg.localToStageCoordinates(manager.tempPoint.set(x, y));
            candidate.stageToLocalCoordinates(manager.tempPoint);
            Vector2 local = manager.tempPoint;
            if (candidate.hit(local.x, local.y, true) != null) {
                hit = candidate;
                break;
            }
        }
        if (hit != null) {
            GuideManager.forwardEvent(manager, ie, hit);
        }
        return true;
    }
}
