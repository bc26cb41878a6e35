package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;
import app.ui.IxriTix;

/**
 * Plain holder of shop panel actors. Every field is null until assigned elsewhere.
 */
public class ShopPanelViews {
    public ImageButton button3;
    public Group group1, group2, group3, group4, group5, group6, group7, group8, group9, group10, group11, group12, group13, group14, group15, group16, group17, group18;
    public Label label1, label2, titleLabel;

    public ImageButton button1, button2, button4, button5;
    public DisableableButton disableableButton1;
    public IxriTix spine1, spine2;
    public DisableableButton disableableButton2;
    public Image image2;
    public Image image1;
}
