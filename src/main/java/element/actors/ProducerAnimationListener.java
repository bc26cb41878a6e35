package element.actors;

import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;

public class ProducerAnimationListener extends c_2 {
    public final HedgehogActor owner;

    public ProducerAnimationListener(HedgehogActor owner) {
        this.owner = owner;
    }

    @Override
    public void complete(g_2 entry) {
        // Each completion asks the owning HedgehogActor for another random idle.
        owner.playRandomIdle();
    }
}
