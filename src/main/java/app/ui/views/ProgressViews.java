/*
 * Plain holder of four actor references; no code here assigns them, so each starts null.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.NinePatchProgressBar;
import app.ui.SpineActor;

public class ProgressViews {
    public Label label;
    public Group group;
    public NinePatchProgressBar progressBar;
    public SpineActor spine;
}
