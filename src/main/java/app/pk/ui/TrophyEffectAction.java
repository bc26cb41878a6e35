/*
 * Plays the trophy gain animation once for a result row. It runs only for a positive trophyDelta
 * while trophyShown is false, then sets that flag. The "pk/trophy" Spine effect is placed at the
 * fifth slot's center, converted to stage coordinates.
 */
package app.pk.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.StageUtil;

public class TrophyEffectAction implements Runnable {

    public final ResultLineGroup owner;

    public TrophyEffectAction(ResultLineGroup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ResultLineGroup group = owner;
        if (group.info.getState().trophyDelta > 0 && !group.trophyShown) {
            group.trophyShown = true;
            // A delta of 2 picks "add2" and 3 picks "add3"; any other positive value, e.g. 1 or 5,
            // uses "add1".
            String anim = group.info.getState().trophyDelta == 2 ? "add2" : (group.info.getState().trophyDelta == 3 ? "add3" : "add1");
            Vector2 vec = new Vector2(
                ((Image) group.widgets.fifthSlot).getWidth() / 2f,
                ((Image) group.widgets.fifthSlot).getHeight() / 2f);
            vec = ((Image) group.widgets.fifthSlot).localToStageCoordinates(vec);
            StageUtil.addSpineToStage("pk/trophy", anim, vec.x, vec.y, group.getStage());
        }
    }
}
