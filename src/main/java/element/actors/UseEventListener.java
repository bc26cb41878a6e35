/*
 * Listens to Spine animation events and runs the onUse callback only for events whose data is
 * named use. Other events, and a null callback, do nothing.
 */
package element.actors;

import com.esotericsoftware.spine.Event;

import com.esotericsoftware.spine.AnimationState;

public class UseEventListener extends AnimationState.AnimationStateAdapter {
    public final Runnable onUse;

    public UseEventListener(ElementActor actor, Runnable onUse) {
        this.onUse = onUse;
    }
    @Override
    public void event(AnimationState.TrackEntry entry, Event event) {
        if(event.getData().getName().equals("use")) {
            if(onUse != null) onUse.run();
        }
    }
}
