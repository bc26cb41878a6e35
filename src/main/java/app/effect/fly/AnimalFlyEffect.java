/*
 * Flies a collected item's actor on the inherited stage from its start point to its end point
 * through the defined action AnimalEleFlyTop, with a fixed 0.9-second move, and plays the collect
 * sound if one is set.
 */
package app.effect.fly;

import app.level.CollectTarget;
import app.level.Flyer;
import app.util.MiscUtils;
import app.util.SoundManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

/**
     * 动物飞入效果
     */
    public class AnimalFlyEffect extends Flyer {

        @Override
        public void fly(CollectTarget data) {
            // Ids of zero or below launch nothing, so the callback is never handed on and no sound
            // plays.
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
            HashMap<String, Object> params = new HashMap<>();
            // Subtracting half the size turns the centre target into a corner position: width 40
            // and end x 200 give 180.
            params.put("pmt.x", endPos.x - actor.getWidth() / 2);
            params.put("pmt.y", endPos.y - actor.getHeight() / 2);
            params.put("pmt.duration", 0.9f);
            params.put("r.runnable", data.getCallback());
            MiscUtils.addDefinedAction(actor, "action_element/AnimalEleFlyTop", params);
            if (data.getCollectSound() != null) {
                SoundManager.playSound(data.getCollectSound());
            }
        }

        @Override
        public float computeScale(Vector2 source, Vector2 dest) {
            return 0.9f;
        }
    }
