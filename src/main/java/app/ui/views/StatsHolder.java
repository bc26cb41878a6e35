package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A plain holder for labels and images; nothing here assigns them.
 */
public class StatsHolder {
    public Label levelLabel;
    public Label progressLabel;
    public Label nameLabel;
    public Label timeLabel;
    public Label coinLabel;
    public Label rankLabel;
    public Label scoreLabel;
    public Label hintLabel;
    public Label countLabel;
    public Label titleLabel;
    public Label valueLabel;
    public Label subtitleLabel;
    public Image bgImage;
    public Image iconImage;
    public Image frameImage;
}
