package element.actors;

import com.esotericsoftware.spine.a_2;

/**
 * Completion listener that continues the hedgehog's random idle loop.
 */
public class HedgehogLoopListener extends a_2.c_2 {
    public final HedgehogActor actor;
    public HedgehogLoopListener(HedgehogActor actor){
        this.actor=actor;
    }
    @Override
    public void complete(a_2.g_2 entry){
        actor.playRandomIdle();
    }
}
