/*
 * Signs in through the LoggedInService found in LorroLix.loginService after
 * DesktopLauncher.createGame. It runs against a server started for each test and stopped in
 * tearDown, then checks the accounts that server holds. login and users each turn a callback into
 * a blocking wait of up to 10 seconds on a one-slot queue.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.bridge.UserData;
import app.net.ResultCallback;
import app.net.ServiceRegistry;

import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.start.DesktopLauncher;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.StandInServer;

import support.GameWindow;
import support.HeadlessGame;

/**
 * Sign-in as the desktop start joins it (DesktopLauncher's channels), against the stand-in server:
 * the platform the player picks decides the channel and the account's channel code.
 */
public class LoggedInServiceTest extends HeadlessGame {
	private StandInServer server;
	private LoggedInService service;

	@Before
	public void setUp() throws Exception {
		// The game is created before the login service is read from LorroLix.
		DesktopLauncher.createGame();
		service = (LoggedInService) LorroLix.loginService;
		server = GameWindow.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void googleCreatesTheAccountWithItsChannelCodeOnceAndFindsItAfter() throws Exception {
		LorroLixCallback.CallbackData first = login(LorroLix.LoginPlatform.gpgs);
		assertTrue(first.msg, first.result);
		// The first sign-in marks its result data with firstLogin true. The second leaves that key
		// out, and the account count stays at one.
		assertEquals(Boolean.TRUE, ((Map<String, Object>) first.data).get("firstLogin"));
		List<SocializeUser> users = users();
		assertEquals(1, users.size());
		assertEquals(SocializeUser.CHANNAL_GPGS, users.get(0).getChannalCode());
		// The locally saved user takes the server account's id.
		assertEquals(users.get(0).getId(), UserData.getInstance().loadCurrentUser().user.getId());

		LorroLixCallback.CallbackData again = login(LorroLix.LoginPlatform.gpgs);
		assertTrue(again.msg, again.result);
		assertNull(((Map<String, Object>) again.data).get("firstLogin"));
		assertEquals(1, users().size());
		assertTrue(service.isLoggedIn());
	}

	@Test
	public void signingInToAKnownAccountKeepsTheDeviceCoins() throws Exception {
		assertTrue(login(LorroLix.LoginPlatform.gpgs).result);
		UserData.getInstance().addCoins(700);
		int coins = UserData.getInstance().getCoins();
		// After 700 coins are added, logging out and back in to the same account must leave the
		// coin count unchanged.
		service.logout(null);
		LorroLixCallback.CallbackData again = login(LorroLix.LoginPlatform.gpgs);
		assertTrue(again.msg, again.result);
		assertEquals(coins, UserData.getInstance().getCoins());
	}

	@Test
	public void facebookAnswersTheSignInFailure() throws Exception {
		LorroLixCallback.CallbackData data = login(LorroLix.LoginPlatform.facebook);
		assertFalse(data.result);
		// A facebook sign-in fails with this message key, leaves the service logged out and
		// creates no account.
		assertEquals("vstring/msg_login_failed", data.msg);
		assertFalse(service.isLoggedIn());
		assertEquals(0, users().size());
	}

	private LorroLixCallback.CallbackData login(LorroLix.LoginPlatform platform) throws InterruptedException {
		BlockingQueue<LorroLixCallback.CallbackData> results = new ArrayBlockingQueue<LorroLixCallback.CallbackData>(1);
		// The platform is set on the service before login, as the player's pick does.
		service.loginPlatform = platform;
		service.login(results::add);
		// poll returns null after 10 seconds without an answer, which fails with "no answer"
		// instead of hanging.
		LorroLixCallback.CallbackData data = results.poll(10, TimeUnit.SECONDS);
		assertTrue("no answer", data != null);
		return data;
	}

	@SuppressWarnings("unchecked")
	private static List<SocializeUser> users() throws InterruptedException {
		BlockingQueue<ResultCallback.CallbackData> results = new ArrayBlockingQueue<ResultCallback.CallbackData>(1);
		// The ranking query serves as the list of accounts on the server; a failed answer, or none
		// within 10 seconds, fails the test.
		ServiceRegistry.userService.getUserTopRank(1, 10, true, results::add);
		ResultCallback.CallbackData data = results.poll(10, TimeUnit.SECONDS);
		assertTrue("no answer", data != null && data.success);
		return (List<SocializeUser>) data.data;
	}
}
