/*
 * Spine listener for the win-streak kite: when an animation entry completes it removes the kite
 * from its parent, and an event named pop runs the optional onPop callback. The screen argument
 * passed to the constructor is not stored.
 */
package app.level.result;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

import com.esotericsoftware.spine.Event;
import app.ui.SpineActor;

public class KiteAnimationListener extends AnimationStateAdapter {

    public final SpineActor kite;
    public final Runnable onPop;

    public KiteAnimationListener(GameScreen2 gameScreen2, SpineActor kite, Runnable onPop) {
        this.kite = kite;
        this.onPop = onPop;
    }

    @Override
    public void complete(TrackEntry entry) {
        kite.remove();
    }

    @Override
    public void event(TrackEntry entry, Event event) {
        if (event.getData().getName().equals("pop")) {
            if (onPop != null) {
                onPop.run();
            }
        }
    }
}
