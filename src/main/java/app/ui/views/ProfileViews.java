/*
 * Holds a profile layout's actors in generically named public fields with no logic; nothing here
 * assigns them, so each stays null until other code sets it.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;

public class ProfileViews {
    public Label label1;
    public Label label2;
    public DisableableButton button1;
    public DisableableButton button2;
    public Label label3;
    public Label label4, label5;
    public Group group1, group2, group3, group4;

    public Image image1, image2, image3, image4;
    public Label label6;
    public Label label7;
    public Label label8;
    public Label label9;
}
