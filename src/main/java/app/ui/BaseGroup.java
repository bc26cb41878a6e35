package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group that dialogs, panels and toasts build on.
 */
public class BaseGroup extends Group {
}
