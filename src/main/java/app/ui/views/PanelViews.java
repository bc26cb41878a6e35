/*
 * Holds nineteen public actor references for one screen layout: fourteen groups, four image
 * buttons and one disableable button. Nothing here assigns them, so each stays null until set from
 * outside.
 */
package app.ui.views;

import app.ui.DisableableButton;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * Plain holder for the main screen's actors, named as in its layout; MainScreen binds them.
 */
public class PanelViews {
    public DisableableButton playLevels;

    public Group bottomGroup;

    public Group buttonGroup;

    public Group dailyChallengeGroup;

    public Group leftGroup;

    public Group lotteryGroup;

    public Group zalvaVex;

    public Group moreGamesGroup;

    public Group petsGroup;

    public Group photoGroup;

    public Group pkGroup;

    public Group rightGroup;

    public Group savingCoinGroup;

    public Group scrollGroup;

    public Group winStreakGroup;

    public ImageButton beginnerPack;

    public ImageButton leaderboard;

    public ImageButton setting;

    public ImageButton vip;
}
