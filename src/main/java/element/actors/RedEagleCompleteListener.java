/*
 * Spine animation listener that calls its red eagle view's playIdle whenever an animation
 * completes, so another idle starts after each one finishes.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

public class RedEagleCompleteListener extends AnimationStateAdapter {
    public final RedEagleElement owner;

    public RedEagleCompleteListener(RedEagleElement owner) {
        this.owner = owner;
    }

    @Override
    public void complete(TrackEntry entry) {
        owner.playIdle();
    }
}
