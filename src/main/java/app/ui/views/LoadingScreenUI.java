package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.NinePatchProgressBar;

/**
 * Plain holder of the loading screen's actors. All fields start null.
 */
public class LoadingScreenUI {
    public Label loadingLabel;
    public NinePatchProgressBar progressBar;
}
