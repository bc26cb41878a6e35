/*
 * A plain holder for a game screen's HUD actors, such as its groups, level and move labels,
 * control buttons and background image. It has no binding method, so every field stays null until
 * a caller assigns it.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;

public class GameHudHolder {
    public Group tapGroup;
    public Group openGroup;
    public Group moveGroup;
    public Group targetsGroup;
    public Group roleGroup;
    public Group titleGroup;
    public Group starGroup;
    public Group contentGroup;
    public Label levelLabel;
    public Label moveLabel;
    public ImageButton musicButton;
    public ImageButton soundButton;
    public ImageButton retryButton;
    public ImageButton quitButton;
    public ImageButton closeButton;
    public DisableableButton nextButton;
    public Image bgImage;
}
