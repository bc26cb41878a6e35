/*
 * Handles a click on the end-of-level skip panel: while board.waiting is false it sets waiting and
 * settling, turns remaining moves into points, removes the panel and disposes the timer.
 */
package app.match.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.level.result.GameScreen2;

public class SkipClickListener extends ClickListener {
	public final SkipLevelController controller;
	public final Group skipGroup;

	public SkipClickListener(SkipLevelController controller, Group skipGroup) {
		this.controller = controller;
		this.skipGroup = skipGroup;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(!controller.board.waiting) {
			controller.board.waiting = true;
			controller.board.settling = true;
			
			// With 7 moves left this adds 7000 points; zero or fewer leaves the score unchanged.
			if (controller.board.levelInfo.movesLeft > 0) {
				((GameScreen2) controller.screen).context.getBoardController().addScore(controller.board.levelInfo.movesLeft*1000);
			}
			
			skipGroup.remove();

			((GameScreen2)controller.screen).context.getTimer().onDispose();
		}
	}
}
