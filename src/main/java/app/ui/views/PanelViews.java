package app.ui.views;

import app.ui.DisableableButton;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * Plain holder for actors; nothing in it binds them.
 */
public class PanelViews {
    public DisableableButton buttonRetry;

    public Group group1;

    public Group group2;

    public Group group3;

    public Group group4;

    public Group group5;

    public Group group6;

    public Group group7;

    public Group group8;

    public Group group9;

    public Group group10;

    public Group group11;

    public Group group12;

    public Group group13;

    public Group group14;

    public ImageButton imageButton1;

    public ImageButton imageButton2;

    public ImageButton imageButton3;

    public ImageButton imageButton4;
}
