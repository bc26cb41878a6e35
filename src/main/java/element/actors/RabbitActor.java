package element.actors;

import app.level.BoardElement;
import app.ui.actor.ActorView;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.a_2;

/**
 * Rabbit view that keeps switching randomly between two idle animations.
 */
public class RabbitActor extends ElementView {

    public RabbitActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        view= new ActorView("game/eleRabbit", GameHolder.get().skeletonRenderer);
        view.config.timeScale=0.2f;
        playRandomIdle();
    }

    /**
     * Plays one random idle, then queues another after a random 0.5 to 1 second delay; its
     * completion calls this method again, forming an endless loop.
     */
    public void playRandomIdle(){
        Array<String> array=new Array<>();
        array.add("idle");
        array.add("idle2");

        view.setAnimation(array.random(), false);
        // The listener is attached to the queued entry, so the loop continues only after the
        // second animation completes.
        view.addAnimation(0,array.random(),false,MathUtils.random(0.5f,1f)).h=new a_2.c_2(){
            @Override
            public void complete(a_2.g_2 entry) {
                playRandomIdle();
            }
        };
    }

}
