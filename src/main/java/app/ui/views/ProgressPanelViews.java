package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;

/**
 * Plain holder of progress panel actors. Every field is null until assigned elsewhere.
 */
public class ProgressPanelViews {
    public Label label1;
    public Label label2;
    public Label label3;
    public Group group1, group2, group3, group4;
    public Image image1;
    public ImageButton closeButton;

    public DisableableButton button1, button2;
}
