package element.actors;

import com.esotericsoftware.spine.a_2;

/**
 * Completion listener that starts the next random rabbit idle.
 */
public class RabbitLoopEndListener extends a_2.c_2 {
    public final RabbitActor actor;
    public RabbitLoopEndListener(RabbitActor actor){
        this.actor=actor;
    }
    @Override
    public void complete(a_2.g_2 entry){
            actor.playRandomIdle();
    }
}
