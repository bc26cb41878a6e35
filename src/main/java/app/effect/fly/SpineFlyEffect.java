/*
 * Schedules a delayed flight for a collected item. After the item's delay, a stage action adds its
 * actor at the start point and sends it to the end point through the defined action
 * SpineEleFlyTop, timed by the inherited computeScale. It then plays the collect sound if one is
 * set.
 */
package app.effect.fly;

import app.level.CollectTarget;
import app.level.Flyer;
import app.util.MiscUtils;
import app.util.SoundManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

/**
     * spine飞入效果
     */
    public class SpineFlyEffect extends Flyer {

        @Override
        public void fly(CollectTarget data) {
            // Ids of zero or below schedule nothing, so the callback is never handed on.
            if (data.getId() <= 0) {
                return;
            }
            float delay = data.getDelay();
            // Everything inside runs only once the delay has passed, so positions, actor and
            // callback are read then rather than at call time, and the sound is delayed too.
            stage.addAction(Actions.delay(delay, Actions.run(new Runnable() {
                @Override
                public void run() {
                    Vector2 startPos = data.getStartPosition();
                    Vector2 endPos = data.getEndPosition();
                    if (startPos == null) {
                        startPos = new Vector2();
                    }
                    if (endPos == null) {
                        endPos = new Vector2();
                    }

                    Actor actor = data.getActor();
                    stage.addActor(actor);
                    actor.setPosition(startPos.x, startPos.y, Align.center);
                    float jhTime = computeScale(startPos, endPos);


                    HashMap<String, Object> params = new HashMap<>();
                    // The d and st phases each take half the travel time, so with a travel time of
                    // 0.8 both get 0.4 while the move spans the full 0.8.
                    params.put("d.duration", jhTime / 2);
                    params.put("st.duration", jhTime / 2);
                    params.put("pmt.x", endPos.x - actor.getWidth() / 2);
                    params.put("pmt.y", endPos.y - actor.getHeight() / 2);
                    params.put("pmt.duration", jhTime);
                    params.put("r.runnable", data.getCallback());
                    MiscUtils.addDefinedAction(actor, "action_element/SpineEleFlyTop", params);

                    if (data.getCollectSound() != null) {
                        SoundManager.playSound(data.getCollectSound());
                    }
                }
            })));

        }
    }
