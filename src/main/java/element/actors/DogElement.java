package element.actors;

import app.level.BoardElement;
import app.util.SoundManager;
import cn.lorrolix.frame.GameHolder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.a_2.c_2;
import com.esotericsoftware.spine.a_2.g_2;
import ixritix.ActorView;

/**
 *小狗动物
 *
 */
public class DogElement extends AnimalElement {
    public DogElement(BoardElement owner) {
        super(owner);
    }

    @Override
    public void createSkeleton() {
        skeleton = new ActorView("game/eleAnimal3", GameHolder.get().skeletonRenderer);
        skeleton.stateRender.d = 0.2f;
        playIdle();
    }

    @Override
    public void playFall() {
        skeleton.skeleton.d();
        skeleton.animationState.i(0, "fall",false);
        Array<String> array = new Array<>();
        array.add("idle"); array.add("idle2");
        // The fourth argument is a random float in [0.5, 1).
        skeleton.playAnimation(0, array.random(), false,
                MathUtils.random(0.5f, 1)).h = new c_2() {
            @Override
            public void complete(g_2 entry) {
                playIdle();
            }
        };
    }

    @Override
    public void playTouch() {
        // The sound starts before the animation. When "touch" completes, the random idle cycle
        // resumes.
        SoundManager.playSound("game/sound.touch.dog");
        skeleton.skeleton.d();
        skeleton.animationState.i(0, "touch",false).h = new c_2() {
            @Override
            public void complete(g_2 entry) {
                playIdle();
            }
        };
    }

    /**
     * Each completed idle calls playIdle again, which picks a new random idle and installs a fresh
     * handler. The cycle continues as long as completion keeps firing.
     */
    public void playIdle() {
        Array<String> array = new Array<>();
        array.add("idle"); array.add("idle2");
        skeleton.setAnimationLoop(array.random(), false);
        skeleton.playAnimation(0, array.random(), false,
                MathUtils.random(0.5f, 1)).h = new c_2() {
            @Override
            public void complete(g_2 entry) {
                playIdle();
            }
        };
    }


}
