package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * Plain holder of the level screen's actors. All fields start null.
 */
public class LevelScreenUI {
    public Group contentGroup;
    public ImageButton backButton;
}
