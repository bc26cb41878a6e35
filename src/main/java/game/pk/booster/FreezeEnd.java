/*
 * Ends the freeze countdown: shows 0, then nulls the controller's freezeActor so a later magic
 * wand use skips removing it, then runs onDone if one was given.
 */
package game.pk.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FreezeEnd implements Runnable {
    public final BoosterController controller;
    public final Label label;
    public final Runnable onDone;

    public FreezeEnd(BoosterController controller, Label label, Runnable onDone) {
        this.controller = controller;
        this.label = label;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        this.label.setText(0);
        this.controller.freezeActor = null;
        if (this.onDone != null) onDone.run();
    }
}
