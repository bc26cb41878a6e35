/*
 * A Runnable in the freeze sequence that sets the countdown label to 2, one second after 3.
 */
package game.pk.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FreezeCountdown2 implements Runnable {
    public final Label label;

    public FreezeCountdown2(BoosterController controller, Label label) {
        this.label = label;
    }

    @Override
    public void run() {
        this.label.setText(2);
    }
}
