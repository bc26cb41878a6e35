/*
 * Clears the owning lock tile's animated flag each time a Spine animation track entry completes.
 */
package app.level;

import com.esotericsoftware.spine.AnimationState;

public class AnimationCompleteListener extends AnimationState.AnimationStateAdapter {
    public final LockTile owner;

    public AnimationCompleteListener(LockTile owner) {
        this.owner = owner;
    }

    @Override
    public void complete(AnimationState.TrackEntry entry) {
        owner.animated = false;
    }
}
