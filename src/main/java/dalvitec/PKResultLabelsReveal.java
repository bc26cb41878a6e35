/*
 * A Runnable that the result dialog schedules; it only touches the dialog's ui labels, so ui.bind
 * must already have filled firstLabel and secondLabel.
 */
package dalvitec;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

// Shows the two result labels once the dialog's reveal delay has passed.
public class PKResultLabelsReveal implements Runnable {
    /**
     * The dialog whose labels are shown. The dialog runs this through Actions.run after its delay.
     */
    public final PKResultDialog owner;

    /**
     * The dialog is kept so that its labels are read when the run happens, not when this object is
     * built.
     */
    public PKResultLabelsReveal(PKResultDialog dialog) {
        owner = dialog;
    }

    /**
     * This only makes the labels visible and never hides them.
     */
    @Override
    public void run() {
        ((Label) owner.ui.secondLabel).setVisible(true);
        ((Label) owner.ui.firstLabel).setVisible(true);
    }
}
