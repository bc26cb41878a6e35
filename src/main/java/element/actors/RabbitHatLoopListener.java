/*
 * Spine listener that calls the rabbit hat's playRandomIdle each time an entry it listens to
 * completes, which restarts the idle cycle.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState;

public class RabbitHatLoopListener extends AnimationState.AnimationStateAdapter {
    public final RabbitHatActor actor;
    public RabbitHatLoopListener(RabbitHatActor actor){
        this.actor=actor;
    }
    @Override
    public void complete(AnimationState.TrackEntry entry) {
        actor.playRandomIdle();
    }
}
