/*
 * Finds a dialog's cancel and confirm buttons in a scene2d group by actor name, using "cancel" and
 * "confirm" for variant 0 and "no" and "yes" for any other variant.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import app.ui.DisableableButton;

public class ConfirmDialogBinder {
    public DisableableButton cancelButton;
    public DisableableButton confirmButton;
    public final int variant;

    public ConfirmDialogBinder(int variant) {
        this.variant = variant;
    }

    
    /**
     * findActor searches nested groups and returns null for a missing name; a found actor that is
     * not a DisableableButton makes the field assignment throw ClassCastException.
     */
    public void bindActors(Group group) {
        switch (variant) {
            case 0:
                ImageButton close1 = group.findActor("close");
                cancelButton = group.findActor("cancel");
                confirmButton = group.findActor("confirm");
                break;
            default:
                ImageButton close = group.findActor("close");
                cancelButton = group.findActor("no");
                confirmButton = group.findActor("yes");
                break;
        }
    }
}
