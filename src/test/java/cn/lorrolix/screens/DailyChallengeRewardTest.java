/*
 * Drives a live game window from the test thread: each read or change of game state goes through
 * GameWindow.onRender, and GameWindow.waitFor polls a condition until it holds or its limit runs
 * out. Each test writes the round straight into DailyChallengeManager's preferences, then
 * re-enters the screen with goScreen, and presses buttons by calling their ClickListeners rather
 * than through touches. Coin counts are checked before and after each press to show what the
 * reward paid and what another round cost.
 */
package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bridge.UserData;
import app.dialog.BuyCoinDialog;
import app.util.MiscUtils;

import bridge.DailyChallengeManager;

import cn.lorrolix.frame.VMap;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import dialog.RewardDialog;

import java.util.Date;

import org.junit.Test;

import support.GameWindow;

/**
 * The end of a daily-challenge round in the running game (a desktop window: runtest with XVFB=1):
 * back from the fifth level won (LevelResultHandler's context), the head walks to the second
 * reward, whose dialog pays it; closing it offers another round, which costs 50 coins; after that
 * second round no third is offered.
 */
public class DailyChallengeRewardTest extends GameWindow {
	/**
	 * Calls clicked on every ClickListener of the actor, so no hit test is made: the actor is
	 * pressed wherever it sits and whatever covers it.
	 */
	private static void click(Actor actor) {
		for (EventListener listener : actor.getListeners()) {
			if (listener instanceof ClickListener) {
				((ClickListener) listener).clicked(new InputEvent(), 0, 0);
			}
		}
	}

	/**
	 * Looks only at the stage root's direct children and gives null when no RewardDialog is open,
	 * which lets waitFor poll for one opening or closing.
	 */
	private static RewardDialog rewardDialog(DailyChallengeScreen screen) {
		for (Actor actor : screen.getStage().getRoot().getChildren()) {
			if (actor instanceof RewardDialog) {
				return (RewardDialog) actor;
			}
		}
		return null;
	}

	/**
	 * Wraps any exception from onRender in a RuntimeException so the call fits inside the
	 * condition lambdas given to waitFor.
	 */
	private static boolean check(java.util.concurrent.Callable<Boolean> condition) {
		try {
			return GameWindow.onRender(condition);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test(timeout = 120000)
	public void allFiveLevelsPayTheSecondRewardAndOnceMoreStartsTheSecondRound() throws Exception {
		// Today's date, formatted with the manager's own dateFormat, keeps the stored round
		// current; all five of its levels are finished in round 0, and passLevel 30 covers levels
		// 3 to 7.
		UserData user = GameWindow.onRender(() -> {
			UserData data = UserData.getInstance();
			data.setInt("passLevel", 30);
			data.setCoins(60);
			DailyChallengeManager manager = DailyChallengeManager.getInstance();
			MiscUtils.putString(manager.preferences, "dailyChallengeDate", manager.dateFormat.format(new Date()), false);
			MiscUtils.putString(manager.preferences, "dailyChallengeList", "3,4,5,6,7", false);
			MiscUtils.putInt(manager.preferences, "dailyChallengeFinishedCount", 5, false);
			MiscUtils.putInt(manager.preferences, "dailyChallengeTimes", 0, true);
			// autoMove true is the context a won level returns with, so the head walks on to the
			// reward.
			GameWindow.game.goScreen(DailyChallengeScreen.class, new VMap<Object>().set(DailyChallengeScreen.key_autoMoveToNextChallenge, true));
			return data;
		});
		GameWindow.waitFor("the daily challenge", 30, () -> GameWindow.game.getCurrScreen() instanceof DailyChallengeScreen);
		DailyChallengeScreen screen = (DailyChallengeScreen) GameWindow.game.getCurrScreen();
		GameWindow.waitFor("the second reward", 30, () -> check(() -> rewardDialog(screen) != null));
		// The second reward paid 300 coins (60 to 360) plus one bomb and one cross.
		assertEquals(360, user.getCoins());
		assertEquals(1, user.getInt("bomb"));
		assertEquals(1, user.getInt("cross"));

		GameWindow.onRender(() -> {
			click(rewardDialog(screen).close);
			return null;
		});
		// Closing the reward dialog is what brings up the offer of another round.
		GameWindow.waitFor("the offer of another round", 30, () -> check(() -> screen.ui.onceMoreGroup.isVisible()));
		GameWindow.onRender(() -> {
			click(screen.ui.onceMoreButton);
			return null;
		});
		DailyChallengeManager manager = DailyChallengeManager.getInstance();
		// Another round costs 50 coins: 360 - 50 = 310; the round count goes from 0 to 1 and the
		// finished count back to 0.
		assertEquals(310, user.getCoins());
		assertEquals(1, manager.getChallengeTimes());
		assertEquals(0, manager.getFinishCount());
		assertEquals(DailyChallengeScreen.STATE_NOMAL, screen.state);
		// The screen is back in play: the timer shows and the offer is hidden.
		assertTrue(check(() -> screen.ui.timeGroup.isVisible()));
		assertFalse(check(() -> screen.ui.onceMoreGroup.isVisible()));

		// The second round won too: its reward is paid, but no third round is offered.
		GameWindow.onRender(() -> {
			// The second round's five levels are marked won; goScreen with autoMove again plays
			// the return from the last level.
			MiscUtils.putInt(manager.preferences, "dailyChallengeFinishedCount", 5, true);
			GameWindow.game.goScreen(DailyChallengeScreen.class, new VMap<Object>().set(DailyChallengeScreen.key_autoMoveToNextChallenge, true));
			return null;
		});
		// The condition also requires the current screen to be the very instance from the first
		// round.
		GameWindow.waitFor("the second round's reward", 30, () -> check(() -> GameWindow.game.getCurrScreen() == screen && rewardDialog(screen) != null));
		GameWindow.onRender(() -> {
			click(rewardDialog(screen).close);
			return null;
		});
		GameWindow.waitFor("the reward dialog to close", 30, () -> check(() -> rewardDialog(screen) == null));
		// After the dialog closes, a second's wait gives the screen time to bring up an offer
		// before checking that none appears.
		Thread.sleep(1000);
		assertFalse(check(() -> screen.ui.onceMoreGroup.isVisible()));
	}

	/**
	 * 10 coins are fewer than the 50 another round costs.
	 */
	@Test(timeout = 120000)
	public void onceMoreWithTooFewCoinsOpensTheCoinShopAndItsCloseBringsTheCoinBarBack() throws Exception {
		// Back on the daily challenge after the first round's rewards were paid, with 10 coins.
		GameWindow.onRender(() -> {
			UserData.getInstance().setInt("passLevel", 30);
			UserData.getInstance().setCoins(10);
			DailyChallengeManager manager = DailyChallengeManager.getInstance();
			MiscUtils.putString(manager.preferences, "dailyChallengeDate", manager.dateFormat.format(new Date()), false);
			MiscUtils.putString(manager.preferences, "dailyChallengeList", "3,4,5,6,7", false);
			MiscUtils.putInt(manager.preferences, "dailyChallengeFinishedCount", 5, false);
			MiscUtils.putInt(manager.preferences, "dailyChallengeTimes", 0, true);
			// autoMove false is the context the map enters with, so nothing walks and the offer
			// shows at once.
			GameWindow.game.goScreen(DailyChallengeScreen.class, new VMap<Object>().set(DailyChallengeScreen.key_autoMoveToNextChallenge, false));
			return null;
		});
		GameWindow.waitFor("the offer of another round", 30, () -> check(() -> GameWindow.game.getCurrScreen() instanceof DailyChallengeScreen
				&& ((DailyChallengeScreen) GameWindow.game.getCurrScreen()).state == DailyChallengeScreen.STATE_FINISH_1_TIMES_All_LEVELS
				&& ((DailyChallengeScreen) GameWindow.game.getCurrScreen()).ui.onceMoreGroup.isVisible()));
		DailyChallengeScreen screen = (DailyChallengeScreen) GameWindow.game.getCurrScreen();
		// The press and the search run in one onRender call, so the coin shop is looked for among
		// the root's children right after the click.
		BuyCoinDialog shop = GameWindow.onRender(() -> {
			click(screen.ui.onceMoreButton);
			for (Actor actor : screen.getStage().getRoot().getChildren()) {
				if (actor instanceof BuyCoinDialog) {
					return (BuyCoinDialog) actor;
				}
			}
			return null;
		});
		assertTrue("the coin shop lists its packs", check(() -> shop.table != null && shop.table.getCells().size > 0 && shop.close != null));
		// Nothing was charged and no round started: coins stay 10, round count 0.
		assertEquals(10, UserData.getInstance().getCoins());
		assertEquals(0, DailyChallengeManager.getInstance().getChallengeTimes());

		GameWindow.onRender(() -> {
			click(shop.close);
			return null;
		});
		// The shop is off the stage and the coin bar group is back inside the stage's height at
		// full opacity.
		GameWindow.waitFor("the coin bar back", 30, () -> check(() -> shop.getStage() == null
				&& screen.itemsGroup.getY() < screen.getStage().getHeight() && screen.itemsGroup.getColor().a == 1));
	}
}
