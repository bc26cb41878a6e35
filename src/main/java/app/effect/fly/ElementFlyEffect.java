/*
 * Flies a collected item's actor from its start point to its end point in two phases through the
 * defined action EleFlyTop. It first drifts for the item's delay, then moves to the target over
 * the time returned by the inherited computeScale. The action parameters are keyed by phase, and
 * the callback is passed along for the action to run. The collect sound plays at launch, not at
 * arrival.
 */
package app.effect.fly;

import app.level.CollectTarget;
import app.level.Flyer;
import app.util.MiscUtils;
import app.util.SoundManager;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

public class ElementFlyEffect extends Flyer {

        @Override
        public void fly(CollectTarget data) {
            if (data.getId() <= 0) {
                return;
            }
            Vector2 startPos = data.getStartPosition();
            Vector2 endPos = data.getEndPosition();
            if (startPos == null) {
                startPos = new Vector2();
            }
            if (endPos == null) {
                endPos = new Vector2();
            }
            Actor actor = data.getActor();
            actor.setPosition(startPos.x, startPos.y, Align.center);

            stage.addActor(actor);
            float jhTime = computeScale(startPos, endPos);
            // The delay also sets the drift height: 0.25 s gives sqrt 0.5 times 120, a 60-pixel
            // rise; zero gives the floor of 30, and 1 s is capped at 80.
            float stayTime = data.getDelay();
            // float-up height grows with the delay, kept between 30 and 80
            float floatUpHeight = MathUtils.clamp((float) (Math.sqrt(stayTime) * 120.0), 30.0f, 80.0f);
            HashMap<String, Object> params = new HashMap<>();
            params.put("mb.x", 0);
            params.put("mb.y", -floatUpHeight);
            params.put("mb.duration", stayTime);
            params.put("st.duration", stayTime);

            params.put("pmt.x", endPos.x - actor.getWidth() / 2);
            params.put("pmt.y", endPos.y - actor.getHeight() / 2);
            params.put("pmt.duration", jhTime);
            params.put("pmt.disY", 100);
            params.put("st2.duration", jhTime);
            params.put("r.runnable", data.getCallback());
            MiscUtils.addDefinedAction(actor, "action_element/EleFlyTop", params);
            if (data.getCollectSound() != null) {
                SoundManager.playSound(data.getCollectSound());
            }
        }
    }
