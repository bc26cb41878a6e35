package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A holder of one image: the game screen's background ("bg"), bound by bind; PreviewActor assigns it itself.
 */
public class ImageHolder {
    public Image image;

    public void bind(Group group) {
        image = group.findActor("bg");
    }
}
