/*
 * Keeps the rabbit idling indefinitely by chaining random one-shot animations at a fifth of normal
 * speed. Each call sets one idle, then queues another after a pause. When the queued entry
 * completes, playRandomIdle is called again to start a new pair.
 */
package element.actors;

import app.level.BoardElement;
import ixritix.ActorView;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;

public class RabbitActor extends ElementView {

    public RabbitActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        actorView= new ActorView("game/eleRabbit", GameHolder.get().skeletonRenderer);
        actorView.animationState.setTimeScale(0.2f);
        playRandomIdle();
    }

    public void playRandomIdle(){
        Array<String> array=new Array<>();
        array.add("idle");
        array.add("idle2");

        // Both picks choose independently between idle and idle2, so one pair may play the same
        // animation twice.
        actorView.setAnimation(array.random(), false);
        // The queued entry starts after a random delay of 0.5 to 1 second. Its listener drives the
        // loop.
        actorView.addAnimation(0,array.random(),false,MathUtils.random(0.5f,1f)).setListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                playRandomIdle();
            }
        });
    }

}
