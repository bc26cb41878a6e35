/*
 * Button that adds an icon Image at its bottom-left corner at the icon's minimum size; the icon is
 * added last, so it draws above the background and label.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class IconButton extends DisableableButton {
    public Image icon;

    public IconButton(Drawable bg, Drawable icon, Label label) {
        super(bg, (Drawable)null, label);
        this.icon = new Image(icon);
        float iconWidth = icon.getMinWidth();
        float iconHeight = icon.getMinHeight();
        this.icon.setBounds(0, 0, iconWidth, iconHeight);
        this.addActor(this.icon);
    }
}
