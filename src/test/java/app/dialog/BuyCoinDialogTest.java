/*
 * Opens the shop dialogs through onRender and presses their buttons by calling their click
 * listeners directly. It then checks coins, VIP status and the beginner pack flag in UserData and
 * GameData. The unpaid test checks that each dialog gives back its touch and grants nothing. The
 * paid test turns on LocalBillingClient.paid, and in finally it resets paid and VIP, so later
 * tests start unpaid and without VIP.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.GameWindow.onRender;

import app.bridge.GameData;
import app.bridge.UserData;

import billing.LocalBillingClient;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import dialog.BuyVipDialog;

import org.junit.Test;

import support.GameWindow;

/**
 * The shops in the running game (a desktop window; run under xvfb-run): coin packs, the piggy
 * bank, VIP and the beginner pack are bought through the billing service. The desktop billing
 * stand-in answers unpaid, so nothing is granted; only this test's own call sets it paid.
 */
public class BuyCoinDialogTest extends GameWindow {
	@Test
	public void unpaidPurchasesGrantNothing() throws Exception {
		int coins = onRender(() -> UserData.getInstance().getCoins());
		BuyCoinDialog dialog = onRender(() -> new BuyCoinDialog().build(GameWindow.game.getCurrScreen().getStage()));
		BuyCoinDialog.CoinLine line = onRender(() -> click(firstLine(dialog)));
		// An empty onRender lets one more frame pass before the checks.
		onRender(() -> null);
		assertEquals(coins, (int) onRender(() -> UserData.getInstance().getCoins()));
		assertTrue(dialog.canTouch);
		assertFalse(((Image) dialog.ui.loadingImage).isVisible());
		// After the refused purchase, the dialog, its loading image and the line's price button
		// are back as they were before the click.
		assertTrue(line.view.priceButton.isTouchable());

		BuyVipDialog vip = onRender(() -> new BuyVipDialog().build(GameWindow.game.getCurrScreen().getStage()));
		onRender(() -> {
			vip.buy(BuyCoinType.weekly);
			return null;
		});
		onRender(() -> null);
		assertEquals(0, (int) onRender(() -> GameData.getInstance().getVipStatus()));
		assertTrue(vip.canTouch);

		BuyBeginnerPackDialog pack = onRender(() -> tapBuy(new BuyBeginnerPackDialog().build(GameWindow.game.getCurrScreen().getStage())));
		onRender(() -> null);
		assertEquals(0, (int) onRender(() -> UserData.getInstance().loadCurrentUser().user.getBeginnerPack()));
		assertEquals(coins, (int) onRender(() -> UserData.getInstance().getCoins()));
		assertFalse(pack.purchasing);
		assertTrue(pack.ui.buyButton.isTouchable());
	}

	@Test
	public void paidPurchasesGrantThePackAndVip() throws Exception {
		LocalBillingClient billing = (LocalBillingClient) LorroLix.billingService;
		int coins = onRender(() -> UserData.getInstance().getCoins());
		BuyCoinDialog dialog = onRender(() -> new BuyCoinDialog().build(GameWindow.game.getCurrScreen().getStage()));
		// Set after the dialog is built and before the click; finally resets it even when an
		// assertion fails.
		billing.paid = true;
		try {
			BuyCoinDialog.CoinLine line = onRender(() -> click(firstLine(dialog)));
			// the coins land one part at a time; the last one gives the dialog back its touch
			GameWindow.waitFor("the coins", 60, () -> dialog.canTouch);
			// The clicked line's own count is added in full once every part has landed.
			assertEquals(coins + line.count, (int) onRender(() -> UserData.getInstance().getCoins()));

			BuyVipDialog vip = onRender(() -> new BuyVipDialog().build(GameWindow.game.getCurrScreen().getStage()));
			onRender(() -> {
				vip.buy(BuyCoinType.monthly);
				return null;
			});
			onRender(() -> null);
			assertEquals(1, (int) onRender(() -> GameData.getInstance().getVipStatus()));

			// from level 14 a full piggy bank is offered first; buying it empties the savings
			int before = onRender(() -> {
				// Passing level 14 with savings filled to savingCoin.count makes the piggy-bank
				// line the first one the next dialog builds.
				UserData.getInstance().setInt("passLevel", 14);
				UserData.getInstance().setSavingCoins(BuyCoinType.savingCoin.count);
				return UserData.getInstance().getCoins();
			});
			BuyCoinDialog saving = onRender(() -> new BuyCoinDialog().build(GameWindow.game.getCurrScreen().getStage()));
			assertTrue(onRender(() -> click(firstLine(saving))) instanceof BuyCoinDialog.SavingCoinLine);
			GameWindow.waitFor("the saved coins", 60, () -> saving.canTouch);
			assertEquals(before + BuyCoinType.savingCoin.count, (int) onRender(() -> UserData.getInstance().getCoins()));
			// Buying the piggy bank adds the saved amount to the coins and resets the savings to
			// 0.
			assertEquals(0, (int) onRender(() -> UserData.getInstance().getSavingCoins()));

			int beforePack = onRender(() -> UserData.getInstance().getCoins());
			onRender(() -> tapBuy(new BuyBeginnerPackDialog().build(GameWindow.game.getCurrScreen().getStage())));
			onRender(() -> null);
			assertEquals(1, (int) onRender(() -> UserData.getInstance().loadCurrentUser().user.getBeginnerPack()));
			// The beginner pack grants 2000 coins and sets the account's beginnerPack flag to 1.
			assertEquals(beforePack + 2000, (int) onRender(() -> UserData.getInstance().getCoins()));
		} finally {
			billing.paid = false;
			onRender(() -> {
				// VIP is saved back to 0 so the monthly grant doesn't carry into other tests.
				GameData.getInstance().saveVip(0);
				return null;
			});
		}
	}

	/**
	 * Returns the first CoinLine among the table's children in table order, skipping other actors.
	 * A table without one fails the test.
	 */
	private static BuyCoinDialog.CoinLine firstLine(BuyCoinDialog dialog) {
		for (Actor actor : dialog.table.getChildren()) {
			if (actor instanceof BuyCoinDialog.CoinLine) {
				return (BuyCoinDialog.CoinLine) actor;
			}
		}
		throw new AssertionError("no coin line");
	}

	/** Runs the beginner pack's buy button listener, as a tap does. */
	private static BuyBeginnerPackDialog tapBuy(BuyBeginnerPackDialog dialog) {
		for (EventListener listener : dialog.ui.buyButton.getListeners()) {
			// Picks the listener whose class is declared inside BuyBeginnerPackDialog, so
			// listeners added from elsewhere are skipped.
			if (listener.getClass().getEnclosingClass() == BuyBeginnerPackDialog.class) {
				((ClickListener) listener).clicked(null, 0, 0);
				return dialog;
			}
		}
		throw new AssertionError("the buy button has no click listener");
	}

	/** Runs the price button's own click listener, as a tap does. */
	private static BuyCoinDialog.CoinLine click(BuyCoinDialog.CoinLine line) {
		for (EventListener listener : line.view.priceButton.getListeners()) {
			// Calling clicked with a null event bypasses the input path, so the touchable state of
			// the button cannot block it.
			if (listener instanceof CoinLineClickListener) {
				((CoinLineClickListener) listener).clicked(null, 0, 0);
				return line;
			}
		}
		throw new AssertionError("the price button has no click listener");
	}
}
