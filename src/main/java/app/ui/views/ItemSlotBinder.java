/*
 * Binds a text label, a background image and an action image from a scene2d group, choosing the
 * actor names by the variant fixed at construction. Variants 0 and 3 look up identical names, and
 * any value outside 0 to 3 takes the default.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ItemSlotBinder {
    public final int variant;

    public ItemSlotBinder(int variant) {
        this.variant = variant;
    }

    public Label textLabel;
    public Image bgImage;
    public Image actionImage;

    /**
     * findActor's generic result is inferred from each field's type, so an actor of the wrong
     * class throws ClassCastException on assignment; a missing name leaves the field null.
     */
    public void bind(Group group) {
        switch (variant) {
            case 0:
                textLabel = group.findActor("textLabel");
                bgImage = group.findActor("bg");
                actionImage = group.findActor("direct");
                break;
            case 1:
                textLabel = group.findActor("label");
                bgImage = group.findActor("img");
                actionImage = group.findActor("ok");
                break;
            case 2:
                textLabel = group.findActor("numLabel");
                bgImage = group.findActor("bg");
                actionImage = group.findActor("img");
                break;
            case 3:
                textLabel = group.findActor("textLabel");
                bgImage = group.findActor("bg");
                actionImage = group.findActor("direct");
                break;
            default:
                textLabel = group.findActor("textLabel");
                bgImage = group.findActor("bg");
                actionImage = group.findActor("img");
                break;
        }
    }
}
