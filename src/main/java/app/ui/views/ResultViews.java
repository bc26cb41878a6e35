package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Plain holder of a PK leaderboard line's actors (named as in its layout). All fields start null.
 */
public class ResultViews {
    public Label levelLabel1;
    public Label levelLabel2;
    public Label levelLabel3;
    public Label nameLabel1;
    public Label nameLabel2;
    public Label nameLabel3;
    public Image headImg1;
    public Image headImg2;
    public Image headImg3;
}
