package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Plain holder of booster actors. Nothing here fills it; every field stays null until assigned
 * elsewhere.
 */
public class BoosterViews {
    public Label numLabel;
    public Label label1;
    public Label label2;
    public Label label3;
    public Label label4;
    public Label label5;
    public Label label6;
    public Label label7;
    public Label label8;

    public Image bgImage;
    public Image image1;
    public Image image2;
}
