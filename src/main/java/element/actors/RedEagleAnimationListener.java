/*
 * Spine animation listener that calls its red eagle view's playIdle whenever an animation
 * completes, so another idle starts after each one finishes.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

public class RedEagleAnimationListener extends AnimationStateAdapter {
    public final RedEagleElement owner;

    public RedEagleAnimationListener(RedEagleElement owner) {
        this.owner = owner;
    }

    @Override
    public void complete(TrackEntry entry) {
        owner.playIdle();
    }
}
