/*
 * Plays the hedgehog's idle animations in an endless random chain. Each call sets one random idle
 * on track 0 and queues a second one. That queued entry's complete listener calls playRandomIdle
 * again, and the whole chain runs at a fifth of normal speed.
 */
package element.actors;

import app.level.BoardElement;
import ixritix.ActorView;
import game.element.HedgehogElement;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;

public class HedgehogActor extends ElementView {

    public HedgehogActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        actorView= new ActorView("game/eleHedgehog", GameHolder.get().skeletonRenderer);
        actorView.animationState.setTimeScale(0.2f);
        playRandomIdle();
    }



    public void playRandomIdle() {
        HedgehogElement data=(HedgehogElement)owner;
        Array<String> array=new Array<>();
        // When singleIdle is set, only idle3 is used. Otherwise idle and idle2 are each drawn
        // independently, so the same one can play twice in a row.
        if(data.singleIdle) {
            array.add("idle3");
        }else {
            array.add("idle");
            array.add("idle2");
        }
        actorView.setAnimation(0, array.random(), false, false);
        // The second idle is queued with a random 0.5 to 1 second delay. When it completes,
        // setAnimation replaces the track and starts a new pair.
        actorView.addAnimation(0,array.random(),false,MathUtils.random(0.5f,1f)).setListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                playRandomIdle();
            }
        });
    }
}
