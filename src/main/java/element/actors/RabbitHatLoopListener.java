package element.actors;

import com.esotericsoftware.spine.a_2;

/**
 * Completion listener that continues the rabbit hat's idle loop.
 */
public class RabbitHatLoopListener extends a_2.c_2 {
    public final RabbitHatActor actor;
    public RabbitHatLoopListener(RabbitHatActor actor){
        this.actor=actor;
    }
    @Override
    public void complete(a_2.g_2 entry) {
        actor.playRandomIdle();
    }
}
