package element.actors;

import com.esotericsoftware.spine.a_2;

/**
 * Completion listener that restarts the rabbit's random idle loop.
 */
public class RabbitLoopListener extends a_2.c_2{
    public final RabbitActor actor;
    public RabbitLoopListener(RabbitActor actor){
        this.actor=actor;
    }
    @Override
    public void complete(a_2.g_2 entry){
        actor.playRandomIdle();
    }
}
