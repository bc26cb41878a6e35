/*
 * Click listener for the freeze overlay: each click plays the preset "action_common/ActorClicked"
 * action on whatever freezeActor holds at click time, not at construction.
 */
package game.pk.booster;

import app.util.MiscUtils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class FreezeClickListener extends ClickListener {
    public final BoosterController controller;

    public FreezeClickListener(BoosterController controller) {
        this.controller = controller;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MiscUtils.addPresetAction(controller.freezeActor, "action_common/ActorClicked");
    }
}
