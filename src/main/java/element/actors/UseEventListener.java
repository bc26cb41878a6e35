package element.actors;

import app.spine.SpineEvent;

import com.esotericsoftware.spine.a_2;

/**
 * Spine listener that runs a callback when an animation fires an event named "use"; other events
 * are ignored.
 */
public class UseEventListener extends a_2.c_2 {
    public final Runnable onUse;

    public UseEventListener(ElementActor actor, Runnable onUse) {
        this.onUse = onUse;
    }
    @Override
    public void event(a_2.g_2 entry, SpineEvent event) {
        if(event.data.name.equals("use")) {
            // A null callback is allowed and simply does nothing.
            if(onUse != null) onUse.run();
        }
    }
}
