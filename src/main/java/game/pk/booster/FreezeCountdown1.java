/*
 * Last numbered step of the freeze countdown: sets the label to 1, one second after step 2.
 */
package game.pk.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FreezeCountdown1 implements Runnable {
    public final Label label;

    public FreezeCountdown1(BoosterController controller, Label label) {
        this.label = label;
    }

    @Override
    public void run() {
        this.label.setText(1);
    }
}
