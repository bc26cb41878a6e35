/*
 * Plays the level-won sequence: showWinSequence resets the board controller, switches the dialog
 * role to its happy animation, hides the moves view and adds a win animation whose callback runs
 * the end-of-level step. That step places the skip panel, then explodes every element holding a
 * magic; when none hold one, remaining moves become random boosters through launchBoosterBlasts,
 * or the screen judges the result if no moves are left. board.checking is set before these
 * explosions, which keeps ElementExploder's explode sound silent.
 */
package app.match.handlers;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.effects.RoleActor;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.StageHolder;
import app.level.result.DialogView;
import app.level.result.GameScreen2;
import app.level.result.MovesView;
import app.guide.util.GameUtils;
import controllers.ResultHandler;
import app.model.MatchEffect;
import app.screen.ScreenMetrics;
import app.util.SoundManager;
import app.util.StageUtil;
import cn.lorrolix.jigsaw.utils.PointMapHelper;

public class SkipLevelController implements ResultHandler {

	public StageHolder screen;

	public LevelBoard board;

	public SkipLevelController(StageHolder screen) {
		this.screen = screen;
		this.board = ((GameScreen2) screen).gameData;
	}

	@Override
	public void showWinSequence() {
		((GameScreen2) screen).context.getBoardController().reset(); 
		DialogView dialogView = (DialogView) ((GameScreen2) screen).context.getDialogView();
		dialogView.update();
		RoleActor role = dialogView.role;
		if (role != null) {
			((Group) role.panel.resultMap).setVisible(false);
			role.roleSpine.setTrackAnimation(0, "happy", true);
		}
		((MovesView) ((GameScreen2) screen).context.getMovesView()).hide();

		// Passed as the callback of the win animation added at the end of this method.
		Runnable r = new Runnable() {
			public void run() {
				// inputBlocked makes sure the skip panel is placed and given its listener only on
				// the first run.
				if (!board.inputBlocked) {
					board.inputBlocked = true;
					
					Group skipGroup = GameUtils.findActorOfType("skipView", Group.class);
					
					Stage stage = ((Group) screen).getStage();
					float posx = stage.getWidth() / 2 - skipGroup.getWidth() / 2;
					float posy = ScreenMetrics.scaledHeight + 180f; 
					skipGroup.setPosition(posx, posy);
					stage.addActor(skipGroup);
					skipGroup.setName("skipGroup");
					
					skipGroup.addListener(new SkipClickListener(SkipLevelController.this, skipGroup));
				}

				// elements holding a magic, scanned from the top row down
				List<BoardElement> elements = new ArrayList<BoardElement>();
				for (int y = board.maxY - 1; y >= board.minY; y--) {
					for (int x = board.minX; x < board.maxX; x++) {
						BoardElement element = (BoardElement) PointMapHelper.getValueAt(x, y, board.cells);
						if (element != null && element.magic != null) {
							elements.add(element);
						}
					}
				}
				
				// Magic holders are exploded before any boosters are made; only when none remain
				// does this step turn moves into boosters or ask for the result.
				if (elements.size() > 0) {
					MatchEffect model = board.addExplodeInfo(null, elements, true);

					board.checking = true;
					((ElementExploder) ((GameScreen2) screen).exploder).explodeMatch(model);
				} else {

					board.checking = true;

					if (board.levelInfo.movesLeft > 0) {
						launchBoosterBlasts();
					} else {
						((GameScreen2)screen).checkJudgeResult();
					}
				}
			}
		};
		
		SoundManager.playSound("common/sound.fireworks");
		SoundManager.playSound("game/sound.blast.time");
		StageUtil.addSpineToStage("game/youWin", "idle", ScreenMetrics.designWidth / 2f,
				ScreenMetrics.designHeight / 2f - 200f, ((Group) screen).getStage(), new NullSafeRunnable(this, r));
	}
	
	public void launchBoosterBlasts() {
		if (board.levelInfo.movesLeft > 0) {

			int count = board.levelInfo.movesLeft;
			// At most 20 boosters: with 25 moves left only 20 random elements are requested.
			if (count > 20) {
				count = 20;
			}
			final List<BoardElement> created = new ArrayList<>();
			List<BoardElement> elements = board.controller.pickRandomBubbles(count);
			final Array<ElementType> types = new Array<ElementType>();
			types.add(ElementType.horizontal, ElementType.vertical, ElementType.bomb);

			int n = 0;
			for (final BoardElement element : elements) {
				RunnableAction addAction = Actions.run(new Runnable() {
					public void run() {
						// board.waiting is set by the skip click, after which pending steps create
						// nothing and spend no moves.
						if(!board.waiting) {
							SoundManager.playSound("game/sound.element.explode");
							((GameScreen2)screen).context.getBoardController().useMoves(1);

							HashMap<String, String> params = new HashMap<>();
							params.put("elements", types.random().code);
							BoardElement bubble2 = ((GameScreen2) screen).createAndAddElement(element.posX, element.posY, params);
							bubble2.onCreate();
							((GameScreen2)screen).context.getBoardController().addScore(1000);
							created.add(bubble2);
						}
					}
				});
				// Staggered by 0.2 s per element: the element is hidden, replaced by a random
				// horizontal, vertical or bomb booster at its cell, then removed from its parent.
				Action act = Actions.sequence(Actions.delay(n * 0.2f), Actions.visible(false), 
						addAction, 
						Actions.removeActor());
				element.addAction(act);
				n++;
			}

			((Group) screen).addAction(Actions.sequence(Actions.delay(0.5f + elements.size() * 0.2f), Actions.run(new Runnable() {
				public void run() {
					if (created != null && created.size() > 0 && !board.waiting) {
						MatchEffect model = board.addExplodeInfo(null, created, true);
						((ElementExploder) ((GameScreen2) screen).exploder).explodeMatch(model);
					}
				}
			})));
		}
	}
}
