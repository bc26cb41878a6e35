package element.actors;

import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;

public class RedEagleAnimationListener extends c_2 {
    public final RedEagleElement owner;

    public RedEagleAnimationListener(RedEagleElement owner) {
        this.owner = owner;
    }

    @Override
    public void complete(g_2 entry) {
        // Each completion restarts the owner's random idle cycle.
        owner.playIdle();
    }
}
