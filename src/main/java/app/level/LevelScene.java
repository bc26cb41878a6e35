/*
 * Builds the level screen on a given stage and serves as its GameContext. The constructor puts the
 * board view in the middle of the stage, fills the HUD from the level definition (level label,
 * score, move limit, star scores, goal items and listeners), then adds the dialog, booster and
 * moves views and finally the result handler. The getters hand these objects out under the context
 * roles: the HUD acts as board controller, the booster bar as state handler and the result handler
 * as timer. refresh shows the board after a one-second delay.
 */
package app.level;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.effects.TargetGoalItem;
import app.level.result.DialogView;
import app.level.result.BoosterBar;
import app.level.result.GameScreen2;
import app.level.result.HudView;
import app.level.result.IndexClickListener;
import app.level.result.IndexTouchListener;
import app.level.result.LevelResultHandler;
import app.level.result.MovesView;
import app.level.result.StateClickListener;
import app.level.result.StateTouchListener;
import app.judge.JudgeSlot;
import app.screen.ScreenMetrics;
import app.ui.TextureProgressBar;
import app.ui.views.PuzzleBinder;
import app.util.GroupUtil;
import app.util.GdxUtils;

import java.util.ArrayList;

public class LevelScene implements GameContext {

    public Stage stage;
    public GameScreen2 boardView;
    public HudView hudView;
    public DialogView dialogView;
    public BoosterBar boosterView;
    public MovesView tipView;
    public LevelBoard game;
    public LevelResultHandler boardState;

    /**
     * Order matters: the board view comes first, then the HUD is filled and added, then the
     * dialog, booster and moves views, and the result handler last, after every view exists.
     */
    public LevelScene(LevelBoard levelBoard, Stage boardStage, VGame context) {
        this.game = levelBoard;
        this.stage = boardStage;
        boardView = new GameScreen2(this);
        // Centred on the stage; a 608 px wide board on a 720 px stage gets x = 56.
        boardView.setPosition(
                (stage.getWidth() - boardView.getWidth()) / 2f,
                (stage.getHeight() - boardView.getHeight()) / 2f);
        stage.addActor(boardView);
        HudView hud = new HudView(this);
        // The HUD copies the level data, level info and star scores from the game it was given.
        LevelBoard hudGame = hud.game;
        LevelDataDefinition definition = hud.levelData = hudGame.levelData;
        hud.levelInfo = hudGame.levelInfo;
        hud.starScores = definition.getStarScores();
        hud.levelData.getPassCondition();
        GroupUtil.copyGroupFromLoader(hud, "topView");
        (hud.ui = new PuzzleBinder(3)).bindActors(hud);
        ((Label) hud.ui.indexLabel).setText("Level " + hud.levelInfo.level);
        // Daily challenges hide the level label. The score label then starts at 0, the moves label
        // shows the move limit, the bar's maximum is the third star score (index 2, so with 1000,
        // 2000 and 3000 it fills at 3000), and the score label shows only when
        // ScreenMetrics.showScore is set.
        if (hud.game.levelData.isDailyChallenge()) {
            ((Label) hud.ui.indexLabel).setVisible(false);
        }
        ((Label) hud.ui.progressLabelGroup).setText("0");
        ((Label) hud.ui.progressLabel).setText("" + hud.levelData.getPassCondition().getMoveLimit());
        ((TextureProgressBar) hud.ui.jigsawImage).max = hud.levelData.getStarScores()[2];
        ((Label) hud.ui.progressLabelGroup).setVisible(ScreenMetrics.showScore);
        ArrayList<TargetGoalItem> targetItems = new ArrayList<>();
        // One goal item per pass-condition target, each linked back to the HUD.
        for (JudgeSlot slot : hud.game.levelData.getPassCondition().getTargets()) {
            TargetGoalItem item = new TargetGoalItem(slot);
            item.world = hud;
            targetItems.add(item);
        }
        hud.targetItems = targetItems;
        // 目标多于3个时收紧间距
        float spacing = targetItems.size() > 3 ? -5f : 10f;
        Group targetsRow = new Group();
        // With four or more targets the spacing of -5 makes neighbours overlap by 5 px; fewer keep
        // 10 px gaps. The row is laid out, added to the progress group, then packed.
        GdxUtils.layoutHorizontally(targetsRow, spacing, 0f, (Actor[]) targetItems.toArray(new TargetGoalItem[0]));
        ((Group) hud.ui.progressGroup).addActor(targetsRow);
        // After packing, the state button and the index group each get both a click and a touch
        // listener.
        GdxUtils.packGroup(targetsRow);
        ((ImageButton) hud.ui.stateGroup).addListener(new IndexClickListener(hud));
        ((Group) hud.ui.indexGroup).addListener(new IndexTouchListener(hud));
        ((ImageButton) hud.ui.stateGroup).addListener(new StateClickListener(hud));
        ((Group) hud.ui.indexGroup).addListener(new StateTouchListener(hud));
        hudView = hud;
        // Each top view is centred horizontally and hangs from the top edge, lowered by
        // ScreenMetrics.scaledWidth; a 200 px HUD on a 1280 px stage with an offset of 40 sits at
        // y = 1040.
        hudView.setPosition((stage.getWidth() - hudView.getWidth()) / 2f, stage.getHeight() - hudView.getHeight() - ScreenMetrics.scaledWidth);
        stage.addActor(hudView);
        hudView.dialogTask = new ShowDialogTask(this);
        dialogView = new DialogView(this);
        dialogView.setPosition((stage.getWidth() - dialogView.getWidth()) / 2f, stage.getHeight() - dialogView.getHeight() - ScreenMetrics.scaledWidth);
        stage.addActor(dialogView);
        boosterView = new BoosterBar(this);
        boosterView.setPosition((stage.getWidth() - boosterView.getWidth()) / 2f, stage.getHeight() - boosterView.getHeight() - ScreenMetrics.scaledWidth);
        stage.addActor(boosterView);
        tipView = new MovesView(this);
        tipView.setPosition((stage.getWidth() - tipView.getWidth()) / 2f,
                stage.getHeight() - tipView.getHeight() - ScreenMetrics.scaledWidth);
        stage.addActor(tipView);
        // The moves view starts hidden.
        tipView.setVisible(false);
        boardState = new LevelResultHandler(this);
    }

    @Override
    public LevelBoard getBoard() {
        return game;
    }

    @Override
    public Group getDialogView() {
        return dialogView;
    }

    @Override
    public Stage getStage() {
        return stage;
    }

    @Override
    public StageHolder getStageHolder() {
        return boardView;
    }

    @Override
    public Lifecycle getTimer() {
        return boardState;
    }

    @Override
    public BoardController getBoardController() {
        return hudView;
    }

    @Override
    public StateHandler getStateHandler() {
        return boosterView;
    }

    @Override
    public Group getMovesView() {
        return tipView;
    }

    @Override
    public void refresh() {
        // After a one-second delay on the board view, ShowBoardTask runs with a WinStreakTask
        // built for this scene.
        WinStreakTask winStreakTask = new WinStreakTask(this);
        boardView.addAction(Actions.sequence(Actions.delay(1f), Actions.run(new ShowBoardTask(this, winStreakTask))));
    }

    @Override
    public PKGameListener getActiveScreen() {
        return game.screen;
    }

    /**
     * This and the next two getters have no object in this scene and return null.
     */
    @Override
    public Object getPkController() {
        return null;
    }

    @Override
    public StateHandler getBoosterPanel() {
        return null;
    }

    @Override
    public Object getGameContext() {
        return null;
    }
}
