package app.ui.views;

import app.ui.DisableableButton;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Holder of the menu screen's actors; the fields are assigned from outside (MenuScreen).
 */
public class DialogViews {
    public DisableableButton secondaryButton;

    public DisableableButton primaryButton;

    public Image bgImage;

    public Group rootGroup;

    public Image iconImage;

    public Image frameImage;

    public Label titleLabel;
}
