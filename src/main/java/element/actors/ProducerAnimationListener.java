/*
 * Spine animation listener that, each time an animation completes, asks its owning hedgehog actor
 * to play a random idle, so idle animations keep cycling.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

public class ProducerAnimationListener extends AnimationStateAdapter {
    public final HedgehogActor owner;

    public ProducerAnimationListener(HedgehogActor owner) {
        this.owner = owner;
    }

    @Override
    public void complete(TrackEntry entry) {
        owner.playRandomIdle();
    }
}
