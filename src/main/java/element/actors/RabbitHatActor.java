package element.actors;

import app.level.BoardElement;
import app.ui.actor.ActorView;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.a_2;

/**
 * Rabbit hat view; it has only one idle, so the random choice always picks "idle".
 */
public class RabbitHatActor  extends  ElementView{

    public RabbitHatActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        view= new ActorView("game/eleRabbitHat", GameHolder.get().skeletonRenderer);
        view.config.timeScale=0.2f;
        playRandomIdle();
    }
    /**
     * Replays idle, then queues it again after a random 0.5 to 1 second delay, looping without
     * end.
     */
    public void playRandomIdle(){
        Array<String> array=new Array<>();
        array.add("idle");
        view.setAnimation(array.random(), false);
        view.addAnimation(0,array.random(),false, MathUtils.random(0.5f,1f)).h=new a_2.c_2(){
            @Override
            public void complete(a_2.g_2 entry) {
                playRandomIdle();
            }
        };
    }
}
