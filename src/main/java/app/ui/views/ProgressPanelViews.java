package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DisableableButton;

/**
 * Holder of the daily challenge screen's actors; bind looks each up by its own name.
 */
public class ProgressPanelViews {
    public Label timeLabel;
    public Label nextTimeLabel;
    public Label onceMoreCoinLabel;
    public Group finishGroup, onceMoreGroup, timeGroup, reward1;
    public Image reward2;
    public ImageButton closeButton;

    public DisableableButton challengeButton, onceMoreButton;

    /**
     * A missing name leaves its field null; an actor of another type throws ClassCastException.
     */
    public void bind(Group group) {
        timeLabel = group.findActor("timeLabel");
        nextTimeLabel = group.findActor("nextTimeLabel");
        onceMoreCoinLabel = group.findActor("onceMoreCoinLabel");
        finishGroup = group.findActor("finishGroup");
        onceMoreGroup = group.findActor("onceMoreGroup");
        timeGroup = group.findActor("timeGroup");
        reward1 = group.findActor("reward1");
        reward2 = group.findActor("reward2");
        closeButton = group.findActor("close");
        challengeButton = group.findActor("challenge");
        onceMoreButton = group.findActor("onceMore");
    }
}
