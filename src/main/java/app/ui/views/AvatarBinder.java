/*
 * Finds an avatar's head image, its background and a vip image in a scene2d group by actor name.
 * The variant fixed at construction picks one of two naming schemes, and each field stays null
 * until bindActors runs.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AvatarBinder {

    public Image headImage;
    public Image headImageBg;
    public Image vipImage;
    public final int variant;

    public AvatarBinder(int variant) {
        this.variant = variant;
    }

    
    public void bindActors(Group group) {
        switch (variant) {
            case 0:
                headImage = group.findActor("headImage");
                headImageBg = group.findActor("headImageBg");
                vipImage = group.findActor("vip");
                break;
            // Every variant other than 0 uses this second set of names.
            default:
                headImage = group.findActor("bg");
                headImageBg = group.findActor("direct");
                vipImage = group.findActor("img");
                break;
        }
    }
}
