/*
 * Spine listener that restarts a hedgehog's random idle chain each time an entry it is attached to
 * completes.
 */
package element.actors;

import com.esotericsoftware.spine.AnimationState;

public class HedgehogLoopListener extends AnimationState.AnimationStateAdapter {
    public final HedgehogActor actor;
    public HedgehogLoopListener(HedgehogActor actor){
        this.actor=actor;
    }
    @Override
    public void complete(AnimationState.TrackEntry entry){
        actor.playRandomIdle();
    }
}
