package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A plain holder for a jigsaw leaderboard line's actors (named as in its layout); nothing here assigns the fields, so they start as null.
 */
public class InfoHolder {
    public Label levelLabel1;
    public Label levelLabel2;
    public Label levelLabel3;
    public Label timeLabel1;
    public Label timeLabel2;
    public Label timeLabel3;
    public Label nameLabel1;
    public Label nameLabel2;
    public Label nameLabel3;
    public Image headImg1;
    public Image headImg2;
    public Image headImg3;
}
