package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Plain holder of a pet leaderboard line's actors (named as in its layout). Nothing here fills it; every field stays null until assigned
 * elsewhere.
 */
public class BoosterViews {
    public Label levelLabel1;
    public Label levelLabel2;
    public Label levelLabel3;
    public Label petLabel1;
    public Label petLabel2;
    public Label petLabel3;
    public Label nameLabel1;
    public Label nameLabel2;
    public Label nameLabel3;

    public Image headImg1;
    public Image headImg2;
    public Image headImg3;
}
