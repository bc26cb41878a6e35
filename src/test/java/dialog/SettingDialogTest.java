package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bridge.UserData;
import app.dialog.HeadPicDialog;
import app.dialog.LoginDialog;
import app.dialog.ProfileDialog;
import app.dialog.TextEditDialog;
import app.net.ResultCallback;
import app.net.ServiceRegistry;
import app.util.MiscUtils;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.LorroLix;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.StandInServer;

import support.GameWindow;

import toast.effects.ToastMessage;

/**
 * The map's settings popup in the running game (a desktop window: runtest with XVFB=1) against the
 * stand-in server: a signed-out player signs in with Google from it, then redeems a public code of
 * the server's table once (the player's redeem history keeps it); the same code again and a code
 * that does not exist give their messages; a code that the server fails to use up gives no coins.
 * The profile it opens takes a tap on the head picture.
 */
public class SettingDialogTest extends GameWindow {
	private static StandInServer server;

	@BeforeClass
	public static void startGame() throws Exception {
		server = GameWindow.startServer();
	}

	@AfterClass
	public static void stopGame() {
		server.stop();
	}

	@Test(timeout = 180000)
	public void signsInAndRedeemsACodeOnceAndNamesAWrongOne() throws Exception {
		RedeemCode code = new RedeemCode();
		code.setCoin(100);
		code.setValid(1);
		code.setIsPublic(1);
		BlockingQueue<ResultCallback.CallbackData> saved = new ArrayBlockingQueue<ResultCallback.CallbackData>(1);
		ServiceRegistry.redeemCodeService.saveRedeemCode(code, saved::add);
		int id = (Integer) saved.poll(10, TimeUnit.SECONDS).data;

		openMap();
		SettingDialog settings = openSettings();
		tap(() -> (Actor) settings.ui.slot13);
		tap(() -> find(LoginDialog.class).googleButton);
		// The new account comes back to the map, which offers the first sign-in reward.
		GameWindow.waitFor("the sign-in reward", 60, () -> check(() -> GameWindow.game.getCurrScreen() instanceof MainScreen
				&& find(RewardDialog.class) != null));
		assertTrue(GameWindow.onRender(() -> UserData.getInstance().loadCurrentUser().isLoggedIn()));
		tap(() -> find(RewardDialog.class).close);
		GameWindow.waitFor("the reward collected", 30, () -> check(() -> find(RewardDialog.class) == null));
		Thread.sleep(3000);

		int coins = GameWindow.onRender(() -> UserData.getInstance().getCoins());
		redeem("" + id, "You got 100 coins");
		assertEquals(coins + 100, (int) GameWindow.onRender(() -> UserData.getInstance().getCoins()));
		redeem("" + id, "This code has been used");
		redeem("" + (id + 1), "This code does not exist");
		assertEquals(coins + 100, (int) GameWindow.onRender(() -> UserData.getInstance().getCoins()));
	}

	@Test(timeout = 120000)
	public void aCodeThatCannotBeUsedUpGivesNoCoins() throws Exception {
		openMap();
		// The code is not in the server's table, so using it up fails there.
		RedeemCode code = new RedeemCode();
		code.setId(999);
		code.setCoin(100);
		code.setValid(1);
		code.setIsPublic(0);
		int coins = GameWindow.onRender(() -> UserData.getInstance().getCoins());
		GameWindow.onRender(() -> {
			new RedeemCodeInputListener(GameWindow.game.getCurrScreen().getStage()).redeem(1, code);
			return null;
		});
		GameWindow.waitFor("the failure", 30, () -> check(() -> {
			ToastMessage toast = find(ToastMessage.class);
			return toast != null && "Something went wrong".equals(toast.binder.textLabel.getText().toString());
		}));
		Thread.sleep(1000);
		assertEquals(coins, (int) GameWindow.onRender(() -> UserData.getInstance().getCoins()));
	}

	@Test(timeout = 120000)
	public void theProfilesHeadPictureOpensThePicturePicker() throws Exception {
		openMap();
		SettingDialog settings = openSettings();
		tap(() -> (Actor) settings.ui.slot7);
		tap(() -> find(ProfileDialog.class).ui.headImage);
		GameWindow.waitFor("the picture picker", 30, () -> check(() -> find(HeadPicDialog.class) != null));
	}

	/** Opens the map, whose first level's guide is seen already: it would hold the taps. */
	private static void openMap() throws Exception {
		GameWindow.onRender(() -> {
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "main_1", true, true);
			GameWindow.game.goScreen(MainScreen.class);
			return null;
		});
		GameWindow.waitFor("the map", 60, () -> GameWindow.game.getCurrScreen() instanceof MainScreen);
	}

	/** Opens the settings popup, types the code into the text dialog, confirms and waits for the message. */
	private static void redeem(String text, String message) throws Exception {
		final SettingDialog settings = openSettings();
		tap(() -> (Actor) settings.ui.slot8);
		GameWindow.onRender(() -> {
			Stage stage = GameWindow.game.getCurrScreen().getStage();
			for (char c : text.toCharArray()) {
				stage.keyTyped(c);
			}
			return null;
		});
		tap(() -> find(TextEditDialog.class).ui.okButton);
		GameWindow.waitFor(message, 30, () -> check(() -> {
			ToastMessage toast = find(ToastMessage.class);
			return toast != null && message.equals(toast.binder.textLabel.getText().toString());
		}));
		GameWindow.onRender(() -> find(ToastMessage.class).remove());
		tap(() -> settings.close);
		GameWindow.waitFor("the popup closed", 30, () -> check(() -> find(SettingDialog.class) == null));
	}

	/** Taps the map's Set until the popup is up (the map takes taps once it has come in). */
	private static SettingDialog openSettings() throws Exception {
		GameWindow.waitFor("the settings popup", 60, () -> {
			try {
				tap(() -> ((MainScreen) GameWindow.game.getCurrScreen()).ui.setting);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return check(() -> find(SettingDialog.class) != null);
		});
		return GameWindow.onRender(() -> find(SettingDialog.class));
	}

	/** Waits for the actor, then touches its centre through the stage, as a finger does. */
	private static void tap(Callable<Actor> actor) throws Exception {
		GameWindow.waitFor("an actor to tap", 30, () -> check(() -> actor.call() != null && actor.call().isTouchable()));
		GameWindow.onRender(() -> {
			Actor target = actor.call();
			Stage stage = target.getStage();
			Vector2 p = stage.stageToScreenCoordinates(target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2)));
			stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
			return null;
		});
		Thread.sleep(500);
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Class<T> type) {
		for (Actor actor : GameWindow.game.getCurrScreen().getStage().getRoot().getChildren()) {
			if (type.isInstance(actor)) {
				return (T) actor;
			}
		}
		return null;
	}

	private static boolean check(Callable<Boolean> condition) {
		try {
			return GameWindow.onRender(condition);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
