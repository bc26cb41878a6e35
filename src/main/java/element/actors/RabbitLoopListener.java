/*
 * Spine adapter that asks the rabbit actor to queue a fresh random idle pair each time its entry
 * completes.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState;

public class RabbitLoopListener extends AnimationState.AnimationStateAdapter{
    public final RabbitActor actor;
    public RabbitLoopListener(RabbitActor actor){
        this.actor=actor;
    }
    @Override
    public void complete(AnimationState.TrackEntry entry){
        actor.playRandomIdle();
    }
}
