/*
 * Restarts a rabbit's random idle chain from a Spine complete callback, calling playRandomIdle
 * once for each completed entry it is attached to.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState;

public class RabbitLoopEndListener extends AnimationState.AnimationStateAdapter {
    public final RabbitActor actor;
    public RabbitLoopEndListener(RabbitActor actor){
        this.actor=actor;
    }
    @Override
    public void complete(AnimationState.TrackEntry entry){
            actor.playRandomIdle();
    }
}
