package app.ui.views;

import app.ui.NinePatchProgressBar;

/**
 * Plain holder of the locale loading screen's actors. All fields start null.
 */
public class LoadingLocaleScreenUI {
    public NinePatchProgressBar progressBar;
}
