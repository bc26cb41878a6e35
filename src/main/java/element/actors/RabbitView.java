/*
 * Rabbit toy view on the "game/eleAnimal1" skeleton. Fall and touch play once and then return to
 * playIdle. playIdle plays a randomly chosen idle clip and re-enters itself on completion, giving
 * a never-ending, randomly varied idle.
 */
package element.actors;

import app.level.BoardElement;
import app.util.SoundManager;
import cn.lorrolix.frame.GameHolder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import ixritix.ActorView;

public class RabbitView extends AnimalView {

    public RabbitView(BoardElement owner) {
        super(owner);
    }

    @Override
    public void initSpine() {
        actorView = new ActorView("game/eleAnimal1", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);
        playIdle();
    }

    @Override
    public void playFall() {
        // The setup pose is reset first, so bones left over from an earlier clip don't affect
        // "fall".
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "fall",false);
        Array<String> array = new Array<>();
        array.add("idle"); array.add("idle2");
        // A random idle clip is requested after "fall" with a random 0.5 to 1 fourth argument, and
        // its completion restarts the idle cycle.
        actorView.playAnimation(0, array.random(), false,
                MathUtils.random(0.5f, 1)).setListener(new AnimationStateAdapter() {
            @Override
            public void complete(TrackEntry entry) {
                playIdle();
            }
        });
    }

    @Override
    public void playTouch() {
        // The touch sound plays at once; idle resumes when the non-looping "touch" completes.
        SoundManager.playSound("game/sound.touch.rabbit");
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "touch",false).setListener(new AnimationStateAdapter() {
            @Override
            public void complete(TrackEntry entry) {
                playIdle();
            }
        });
    }

    public void playIdle() {
        Array<String> array = new Array<>();
        // Array.random picks either name with equal odds, and the two calls choose independently.
        array.add("idle"); array.add("idle2");
        actorView.setAnimationLoop(array.random(), false);
        actorView.playAnimation(0, array.random(), false,
                MathUtils.random(0.5f, 1)).setListener(new AnimationStateAdapter() {
            @Override
            public void complete(TrackEntry entry) {
                // Re-entering playIdle attaches a fresh listener each round, so the cycle repeats
                // one clip at a time.
                playIdle();
            }
        });
    }


}
