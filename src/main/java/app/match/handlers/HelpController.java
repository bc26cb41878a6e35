/*
 * Shows and hides the level's tutorial overlay: showHelp builds a help container for the board,
 * centres it on the stage, marks the first step's cells in board.targetPoints and calls
 * setParallel2(false), until the skip callback finishes the help, calls setParallel2(true) and
 * clears the board's help state.
 */
package app.match.handlers;

import cn.lorrolix.match3.help.HelpContainer;
import cn.lorrolix.match3.help.Pos;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;

import app.level.LevelBoard;
import app.level.result.GameScreen2;
import controllers.HelpHost;

public class HelpController implements HelpHost {

	public LevelBoard board;
	
	public GameScreen2 game;

	public HelpController(GameScreen2 screen) {
		this.game = screen;
		this.board = screen.gameData;
	}

	@Override
	public void hideHelp() {
		// Clears the highlighted cells but leaves board.helpContainer set, unlike the skip
		// callback.
		if (board.helpContainer != null) {
			board.helpContainer.disableCurrHelp();

			board.targetPoints = null;
		}
	}

	@Override
	public void showHelp() {
		if (HelpContainer.hasHelp(board.levelInfo.level)) {
			
			HelpContainer me = new HelpContainer(board);

			me.setSkipCallback(new Runnable() {
				public void run() {
					me.finishHelp();
					board.setParallel2(true);
					
					board.helpContainer = null;
					board.targetPoints = null;
				}
			});
			
			board.helpContainer = me;
			
			Stage stage = game.getStage();
			me.setPosition((stage.getWidth() - me.getWidth()) / 2, (stage.getHeight() - me.getHeight()) / 2);
			stage.addActor(me);

			if (me.hasNext()) {
				setHelpPositions(new Pos[] { me.showNext() });
			}

			board.setParallel2(false);
		}
	}
	
	public final void setHelpPositions(Pos[] targetPoses) {
		if (targetPoses.length > 0) {
			List<GridPoint2> cps = new ArrayList<GridPoint2>();
			for (Pos p : targetPoses) {
				// Help positions are relative to the playable area: with minX=2 and minY=1, a
				// Pos(0,3) becomes (2,4).
				GridPoint2 gp = new GridPoint2(p.getPosX() + board.minX, p.getPosY() + board.minY);
				cps.add(gp);
			}

			board.targetPoints = cps;
		} else {
			board.targetPoints = null;
		}
	}

}
