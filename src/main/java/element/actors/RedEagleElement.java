/*
 * Spine view for the red eagle board element that keeps alternating random idle animations:
 * initSpine loads the skeleton and starts playIdle, and each finished idle calls playIdle again.
 */
package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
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
    public void initSpine() {
        actorView = new ActorView("game/eleRedEagl", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);
        playIdle();
    }

    public void playIdle() {
        Array<String> array = new Array<>();
        array.add("idle1"); array.add("idle2");
        // The loop animation and the one played now are picked independently from idle1 and idle2,
        // so they can differ.
        actorView.setAnimationLoop(array.random(), false);
        // The fourth argument is a random float between 0.5 and 1; the completion listener calls
        // playIdle again, which builds a fresh array and listener each time.
        actorView.playAnimation(0, array.random(), false,
                MathUtils.random(0.5f, 1)).setListener(new AnimationStateAdapter() {
            @Override
            public void complete(TrackEntry entry) {
                playIdle();
            }
        });
    }

}
