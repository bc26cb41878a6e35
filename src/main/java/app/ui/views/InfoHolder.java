package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A plain field holder; nothing here assigns the fields, so they start as null.
 */
public class InfoHolder {
    public Label nameLabel;
    public Label timeLabel;
    public Label scoreLabel;
    public Label levelLabel;
    public Label countLabel;
    public Label titleLabel;
    public Label valueLabel;
    public Label hintLabel;
    public Label statusLabel;
    public Image iconImage;
    public Image frameImage;
    public Image badgeImage;
}
