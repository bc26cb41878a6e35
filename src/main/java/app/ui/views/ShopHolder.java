package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import app.ui.DisableableButton;

/**
 * A plain holder; callers must assign every field before use.
 */
public class ShopHolder {
    public Group headerGroup;
    public Group footerGroup;
    public Group contentGroup;
    public Group titleGroup;
    public Group tabGroup;
    public Group listGroup;
    public Group bottomGroup;
    public Image bgImage;
    public ImageButton closeButton;
    public DisableableButton confirmButton;
}
