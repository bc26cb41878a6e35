/*
 * First timed step of the freeze countdown: one second after the label shows 5, it sets it to 4.
 */
package game.pk.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FreezeCountdown4 implements Runnable {
    public final Label label;

    public FreezeCountdown4(BoosterController controller, Label label) {
        this.label = label;
    }

    @Override
    public void run() {
        this.label.setText(4);
    }
}
