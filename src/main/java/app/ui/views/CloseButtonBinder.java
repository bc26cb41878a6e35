/*
 * Finds the actor named "close" in a scene2d group and keeps it as closeButton; both branches use
 * the same name, so the variant does not change the result.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class CloseButtonBinder {
    public ImageButton closeButton;
    public final int variant;

    public CloseButtonBinder(int variant) {
        this.variant = variant;
    }

    
    public void bindActors(Group group) {
        switch (variant) {
            case 0:
                closeButton = group.findActor("close");
                break;
            default:
                closeButton = group.findActor("close");
                break;
        }
    }
}
