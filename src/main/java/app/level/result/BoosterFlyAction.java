/*
 * Flies a booster's image from the middle of the stage to the actor whose name equals the
 * booster's code under the state-handler group, then runs a LocalizableImageNode for that booster
 * and the caller's callback. If no such actor exists, the animation is skipped and the callback
 * runs at once.
 */
package app.level.result;

import app.util.GdxUtils;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class BoosterFlyAction implements Runnable {
    private final LevelResultHandler owner;
    private final BoosterType booster;
    private final Runnable callback;

    public BoosterFlyAction(LevelResultHandler owner, BoosterType booster, Runnable callback) {
        this.owner = owner;
        this.booster = booster;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Runnable doAfterBoosterUnlocked = callback;

        // The lookup is by actor name, so the booster's code must match an actor name somewhere
        // under the state-handler group; Group.findActor also searches nested children.
        Actor actor = ((Group) owner.screen.getStateHandler()).findActor(booster.code);
        if (actor != null) {
            Actor img = GdxUtils.createImage(booster.image);
            GdxUtils.centerOrigin(img);
            img.setScale(2);
            img.setPosition(owner.screen.getStage().getWidth() / 2, owner.screen.getStage().getHeight() / 2, Align.center);
            owner.screen.getStage().addActor(img);
            // The target is the centre of the found actor, taken in its local space and then
            // converted to stage coordinates. moveToAligned then lands the image's centre exactly
            // on it.
            Vector2 vector2 = new Vector2(actor.getWidth() / 2, actor.getHeight() / 2);
            vector2 = actor.localToStageCoordinates(vector2);
            // After a 0.2 s pause the image moves and shrinks from double to normal size for 0.3
            // s. The node action and the callback then run in order, and the image removes itself
            // last. A zero delay takes the place of a null callback.
            img.addAction(Actions.sequence(Actions.delay(0.2f), Actions.parallel(Actions.moveToAligned(vector2.x, vector2.y, Align.center, 0.3f, Interpolation.pow2),
                    Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2)), Actions.run(new LocalizableImageNode(owner, booster)),
                    doAfterBoosterUnlocked != null ? Actions.run(doAfterBoosterUnlocked) : Actions.delay(0f), Actions.removeActor()));
        } else {
            if (doAfterBoosterUnlocked != null) {
                doAfterBoosterUnlocked.run();
            }
        }
    }
}
