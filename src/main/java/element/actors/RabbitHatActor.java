/*
 * Loops the rabbit hat's single idle animation using the same chaining as the rabbit, at a fifth
 * of normal speed. A one-shot idle plays first, then another idle is queued after a random pause,
 * and its completion starts the cycle again.
 */
package element.actors;

import app.level.BoardElement;
import ixritix.ActorView;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;

public class RabbitHatActor  extends  ElementView{

    public RabbitHatActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        actorView= new ActorView("game/eleRabbitHat", GameHolder.get().skeletonRenderer);
        actorView.animationState.setTimeScale(0.2f);
        playRandomIdle();
    }
    public void playRandomIdle(){
        Array<String> array=new Array<>();
        // With one entry, random always returns idle. The array keeps the same shape as the actors
        // that choose between several animations.
        array.add("idle");
        actorView.setAnimation(array.random(), false);
        actorView.addAnimation(0,array.random(),false, MathUtils.random(0.5f,1f)).setListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                playRandomIdle();
            }
        });
    }
}
