/*
 * Sets the freeze countdown label to 3; it is the second timed step, two seconds in.
 */
package game.pk.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FreezeCountdown3 implements Runnable {
    public final Label label;

    public FreezeCountdown3(BoosterController controller, Label label) {
        this.label = label;
    }

    @Override
    public void run() {
        this.label.setText(3);
    }
}
