/*
 * Implements GameContext for a PK battle. It builds every view at construction and hands them out
 * through the interface getters. Some objects serve more than one role: boosterPanel is both state
 * handler and booster panel, and controller is both timer and PK controller. The board view is
 * centred on the stage, the HUD and partner panel sit one ScreenMetrics.scaledWidth below the top,
 * and the booster panel sits at the bottom. Nothing plays until refresh is called, because only
 * refresh starts the intro and the controller's first round.
 */
package app.pk;

import app.dialog.LevelDialog;
import app.level.BoardController;
import app.level.GameContext;
import app.level.LevelBoard;
import app.level.Lifecycle;
import app.level.PKGameListener;
import app.level.StageHolder;
import app.level.StateHandler;
import app.level.result.BoardStartRunnable;
import app.level.result.DialogView;
import app.screen.ScreenMetrics;

import cn.lorrolix.frame.VGame;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Builds the PK battle screen and owns its views: the battle board, the players' panel, the
 * partner, the booster panel and the round controller.
 */
public class PKGameViewImpl implements GameContext {

	public Stage stage;
	public PKLevelState pkLevel;
	public VGame game;
	public PKBattleScreen boardView;
	public ImageButtonNode hud;
	public DialogView dialogView;
	public BoosterPanel boosterPanel;
	public PKLevelController controller;
	public PKGameContext gameContext;

	public PKGameViewImpl(PKLevelState pkLevel, Stage stage, VGame game) {
		this.pkLevel = pkLevel;
		this.stage = stage;
		this.game = game;
		boardView = new PKBattleScreen(this);
		boardView.setPosition((stage.getWidth() - boardView.getWidth()) / 2f, (stage.getHeight() - boardView.getHeight()) / 2f);
		stage.addActor(boardView);
		hud = new ImageButtonNode(this);
		hud.setPosition((stage.getWidth() - hud.getWidth()) / 2f, stage.getHeight() - hud.getHeight() - ScreenMetrics.scaledWidth);
		stage.addActor(hud);
		// These are built after boardView and hud but before dialogView. PKLevelController reads
		// pkLevel from this view in its constructor, and DialogView calls getBoard and
		// getStageHolder, which need pkLevel and boardView already set.
		gameContext = new PKGameContext(this);
		controller = new PKLevelController(this);
		dialogView = new DialogView(this);
		// At the top as in a level, clear of the board.
		dialogView.setPosition((stage.getWidth() - dialogView.getWidth()) / 2f, stage.getHeight() - dialogView.getHeight() - ScreenMetrics.scaledWidth);
		stage.addActor(dialogView);
		boosterPanel = new BoosterPanel(this);
		boosterPanel.setPosition((stage.getWidth() - boosterPanel.getWidth()) / 2f, 0f);
		stage.addActor(boosterPanel);
		boosterPanel.closeCallback = new Runnable() {
			/**
			 * What the pause button does in a level: while the board takes input, the level dialog
			 * opens; "quit" loses the battle and "resume" gives the board back.
			 */
			@Override
			public void run() {
				// The dialog opens only while the board is ready and neither settling nor locked.
				// ready is cleared at once, so a second press does nothing until cancel sets it
				// again.
				if (!pkLevel.ready || pkLevel.settling || pkLevel.locked) {
					return;
				}
				pkLevel.ready = false;
				LevelDialog dialog = new LevelDialog(pkLevel).build(stage);
				dialog.confirmCallback = new Runnable() {
					@Override
					public void run() {
						pkLevel.settling = true;
						controller.onPause();
					}
				};
				dialog.cancelCallback = new Runnable() {
					@Override
					public void run() {
						pkLevel.ready = true;
					}
				};
			}
		};
	}

	@Override
	public Stage getStage() {
		return stage;
	}

	@Override
	public BoardController getBoardController() {
		return hud;
	}

	@Override
	public StateHandler getStateHandler() {
		return boosterPanel;
	}

	@Override
	public Lifecycle getTimer() {
		return controller;
	}

	/**
	 * After one second the board drops in and the first round starts.
	 */
	@Override
	public void refresh() {
		boardView.addAction(Actions.delay(1f, Actions.run(new Runnable() {
			@Override
			public void run() {
				boardView.playIntro(new BoardStartRunnable(boardView, new Runnable() {
					@Override
					public void run() {
						// The start time is taken after the intro, so neither the one-second delay
						// nor the intro counts toward the battle's time.
						pkLevel.stats.startTime = System.currentTimeMillis();
						controller.onStart();
					}
				}));
			}
		})));
	}

	@Override
	public StageHolder getStageHolder() {
		return boardView;
	}

	@Override
	public Group getDialogView() {
		return dialogView;
	}

	/** A PK battle has no add-moves view. */
	@Override
	public Group getMovesView() {
		return null;
	}

	@Override
	public LevelBoard getBoard() {
		return pkLevel;
	}

	@Override
	public PKGameListener getActiveScreen() {
		return pkLevel.screen;
	}

	@Override
	public Object getPkController() {
		return controller;
	}

	@Override
	public StateHandler getBoosterPanel() {
		return boosterPanel;
	}

	@Override
	public Object getGameContext() {
		return gameContext;
	}
}
