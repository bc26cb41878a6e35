package app.ui.views;

import app.ui.DisableableButton;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Holder only; the fields are assigned from outside.
 */
public class DialogViews {
    public DisableableButton negativeButton;

    public DisableableButton positiveButton;

    public Image shadeImage;

    public Group rootGroup;

    public Image starImage;

    public Image image;

    public Label titleLabel;
}
