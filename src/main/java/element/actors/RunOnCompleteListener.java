package element.actors;

import com.esotericsoftware.spine.a_2;

/**
 * Runs the callback each time the attached animation completes; a null callback is ignored.
 */
public class RunOnCompleteListener extends a_2.c_2 {
    public final Runnable onComplete;

    public RunOnCompleteListener(BubbleSpineHost actor, Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void complete(a_2.g_2 entry) {
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
