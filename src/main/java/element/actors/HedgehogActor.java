package element.actors;

import app.level.BoardElement;
import app.ui.actor.ActorView;
import game.element.HedgehogElement;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.a_2;

/**
 * Hedgehog view that loops random idles; a single-idle element only uses idle3.
 */
public class HedgehogActor extends ElementView {

    public HedgehogActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        view= new ActorView("game/eleHedgehog", GameHolder.get().skeletonRenderer);
        view.config.timeScale=0.2f;
        playRandomIdle();
    }



    /**
     * Each call queues a follow-up whose completion calls this method again, so the loop never
     * ends while the view lives.
     */
    public void playRandomIdle() {
        HedgehogElement data=(HedgehogElement)owner;
        Array<String> array=new Array<>();
        if(data.singleIdle) {
            array.add("idle3");
        }else {
            array.add("idle");
            array.add("idle2");
        }
        // Replaces whatever is on track 0 before the next idle is queued.
        view.setTrackAnimation(0, array.random(), false,false);
        view.addAnimation(0,array.random(),false,MathUtils.random(0.5f,1f)).h=new a_2.c_2(){
            @Override
            public void complete(a_2.g_2 entry) {
                playRandomIdle();
            }
        };
    }
}
