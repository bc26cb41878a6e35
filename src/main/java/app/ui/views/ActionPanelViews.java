/*
 * Looks up one panel group and one image button by actor name inside a given group, choosing the
 * names by the mode fixed at construction.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class ActionPanelViews {
    public final int mode;
    public Group panelGroup;
    public ImageButton actionButton;

    public ActionPanelViews(int mode) {

        this.mode = mode;
    }

    /**
     * Mode 0 binds boosterGroup and setting, and every other mode binds contentGroup and close. A
     * name with no actor anywhere under the group leaves its field null.
     */
    public void bindActors(Group group) {
        switch (mode) {
            case 0:
                Group bothGroup = (Group) group.findActor("boosterGroup");
                panelGroup = bothGroup;
                ImageButton setting = (ImageButton) group.findActor("setting");
                actionButton = setting;
                break;
            default:
                Group contentGroup = (Group) group.findActor("contentGroup");
                panelGroup = contentGroup;
                ImageButton close = (ImageButton) group.findActor("close");
                actionButton = close;
                break;
        }
    }
}
