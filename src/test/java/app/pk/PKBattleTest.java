package app.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.GameWindow.onRender;

import app.component2.ComponentSingleton;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.pk.ui.ResultLineGroup;

import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.utils.PKHelper;
import cn.lorrolix.pk.core.utils.PKLevelDataReaderAgent;
import cn.lorrolix.screens.PKGameScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import dalvitec.DalviTecDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import support.GameWindow;

/**
 * A PK battle in the running game (a desktop window; run under xvfb-run), started as the PK level
 * dialog starts it and played by tapping groups on the board: rounds end after the player's moves,
 * the sides hit each other until one side has no HP, and the result (trophies, the PK score, the
 * play count) is saved and shown in the result dialog.
 */
public class PKBattleTest extends GameWindow {
	@Test
	public void aBattlePlayedByTapsEndsWithTrophiesSavedAndShown() throws Exception {
		onRender(() -> {
			PKHelper.getInstance().setScore(5);
			new PkLevelDialog(new PKLevelDataReaderAgent().getLevelData(1)).startMatch();
			return null;
		});
		GameWindow.waitFor("the PK battle", 60, () -> GameWindow.game.getCurrScreen() instanceof PKGameScreen
				&& ((PKGameScreen) GameWindow.game.getCurrScreen()).view != null);
		PKGameViewImpl view = (PKGameViewImpl) ((PKGameScreen) GameWindow.game.getCurrScreen()).view;
		PKLevelState battle = view.pkLevel;
		PKInfoUser[] players = {battle.opponentA, battle.opponentB, battle.playerA, battle.playerB};
		int[] scores = new int[4];
		for (int i = 0; i < 4; i++) {
			scores[i] = players[i].getPkInfo().getScore();
		}

		long end = System.currentTimeMillis() + 240000;
		while (!onRender(() -> view.controller.finished)) {
			assertTrue("the battle did not end", System.currentTimeMillis() < end);
			onRender(() -> tapAGroup(battle));
			Thread.sleep(300);
		}
		DalviTecDialog dialog = onRender(() -> {
			for (Actor actor : view.getStage().getActors()) {
				if (actor instanceof DalviTecDialog) return (DalviTecDialog) actor;
			}
			return null;
		});
		assertNotNull("no result dialog", dialog);

		// The computer opponents are playerA/B; the player and the teammate opponentA/B.
		boolean won = dialog.won;
		assertEquals(won, battle.playerA.getHp() == 0 && battle.playerB.getHp() == 0);
		assertEquals(!won, battle.opponentA.getHp() == 0 && battle.opponentB.getHp() == 0);
		for (int i = 0; i < 4; i++) {
			int delta = (i < 2) == won ? 1 : -1;
			assertEquals(delta, players[i].getState().trophyDelta);
			assertEquals(Math.max(0, scores[i] + delta), (int) players[i].getPkInfo().getScore());
		}
		assertEquals(won ? 6 : 4, (int) onRender(() -> PKHelper.getInstance().getScore()));
		assertEquals(1, (int) onRender(() -> PKHelper.getInstance().getPKInfo().getPlayTimes()));

		ResultLineGroup me = dialog.leftScoreCard;
		assertEquals(battle.opponentA, me.info);
		Label trophies = (Label) (won ? me.widgets.firstSlot : me.widgets.secondSlot);
		assertTrue(trophies.isVisible());
		assertTrue(trophies.getText().toString(), trophies.getText().toString().endsWith("1"));
	}

	/** Taps (with the element's own click listener) the first group of two or more, when idle. */
	private static Object tapAGroup(PKLevelState battle) {
		if (!battle.ready || battle.locked || battle.settling || !battle.explodes.isEmpty() || !battle.movingCells.isEmpty()) {
			return null;
		}
		for (BoardElement element : new ArrayList<BoardElement>(battle.cells.values())) {
			List<BoardElement> group = new ArrayList<BoardElement>();
			if (element != null && LevelBoard.isSelectable(element)) {
				ComponentSingleton.collectGroup(battle.cells, element, battle.minX, battle.maxX, battle.minY, battle.maxY, group);
			}
			if (group.size() >= 2) {
				for (EventListener listener : element.getListeners()) {
					if (listener instanceof ClickListener) {
						((ClickListener) listener).clicked(null, 0, 0);
						return null;
					}
				}
			}
		}
		return null;
	}
}
