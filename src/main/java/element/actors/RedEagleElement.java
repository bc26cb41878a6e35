package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;
import ixritix.ActorView;

/**
 * 红鹰动物
 *
 */
public class RedEagleElement extends ElementView {

    public RedEagleElement(BoardElement owner) {
        super(owner);
    }

    @Override
    public void createSkeleton() {
        skeleton = new ActorView("game/eleRedEagl", GameHolder.get().skeletonRenderer);
        skeleton.stateRender.d = 0.2f;
        playIdle();
    }

    /**
     * Each completed idle calls playIdle again with a fresh random pick and handler. The names are
     * "idle1" and "idle2", unlike the animals' "idle" and "idle2".
     */
    public void playIdle() {
        Array<String> array = new Array<>();
        array.add("idle1"); array.add("idle2");
        skeleton.setAnimationLoop(array.random(), false);
        skeleton.playAnimation(0, array.random(), false,
                MathUtils.random(0.5f, 1)).h =  new c_2() {
            @Override
            public void complete(g_2 entry) {
                playIdle();
            }
        };
    }

}
