/*
 * Binds a label and three images from a scene2d group; variant 0 uses the cover layout's names,
 * and every other value uses the level-head names and also fills the alias fields.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LevelItemBinder {
    public final int variant;

    public LevelItemBinder(int variant) {
        this.variant = variant;
    }

    public Label label;

    public Image image1;
    public Image image2;
    public Image image3;

    /** The other variants (a level head on the map), by the names their readers use. */
    public Label levelLabel;
    public Image haloImage;
    public Image starImage;
    public Image stateImage;

    public void bind(Group group) {
        switch (variant) {
            case 0:
                label = group.findActor("label");
                image1 = group.findActor("cover");
                image2 = group.findActor("ok");
                image3 = group.findActor("reward");
                break;
            default:
                label = group.findActor("levelLabel");
                image1 = group.findActor("light");
                image2 = group.findActor("stars");
                image3 = group.findActor("states");
                // Only non-zero variants set these aliases, so after a variant-0 bind they stay
                // null.
                levelLabel = label;
                haloImage = image1;
                starImage = image2;
                stateImage = image3;
                break;
        }
    }
}
