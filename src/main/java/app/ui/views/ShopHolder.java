package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import app.ui.DisableableButton;

/**
 * A plain holder of the leaderboard screen's actors, named as in its layout; callers must assign every field before use.
 */
public class ShopHolder {
    public Group contentGroup2;
    public Group contentGroup3;
    public Group contentGroup;
    public Group titleGroup;
    public Group tabGroup;
    public Group contentGroup4;
    public Group myInfoGroup;
    public Image loading;
    public ImageButton close;
    public DisableableButton login;
}
