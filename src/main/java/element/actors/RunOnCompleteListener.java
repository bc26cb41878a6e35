/*
 * Spine listener that runs a stored Runnable whenever an entry it is attached to completes.
 * Passing a null Runnable makes completion do nothing. Only the Runnable is stored by the
 * constructor.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState;

public class RunOnCompleteListener extends AnimationState.AnimationStateAdapter {
    public final Runnable onComplete;

    public RunOnCompleteListener(BubbleSpineHost actor, Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void complete(AnimationState.TrackEntry entry) {
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
