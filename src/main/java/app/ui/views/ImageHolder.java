package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A plain holder with no binding logic; the image is null until a caller assigns it.
 */
public class ImageHolder {
    public Image image;
}
