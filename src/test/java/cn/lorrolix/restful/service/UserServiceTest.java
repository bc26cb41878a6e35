package cn.lorrolix.restful.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.net.ResultCallback;
import app.net.ServiceRegistry;

import cn.lorrolix.restful.entity.SocializeUser;

import java.util.Properties;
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
 * Goes through the game's own UserService, over libGDX's Net, against the stand-in server on a
 * free loopback port: the error path of a wrong API key (the sign-in and leaderboard tests cover
 * the calls that succeed).
 */
public class UserServiceTest extends HeadlessGame {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own server on a free port, stopped after the test.
		server = GameWindow.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void aWrongApiKeyFailsWithTheServersStatus() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("server.url", "http://127.0.0.1:" + server.getPort());
		settings.setProperty("server.apiKey", "wrong-key");
		// The session takes the URL and API key from these settings, so this call talks to the
		// local server with a key it refuses.
		ServiceRegistry.initSession(settings);
		SocializeUser user = new SocializeUser();
		user.setChannalUserId("u1");
		ResultCallback.CallbackData saved = call(c -> ServiceRegistry.userService.saveUser(user, c));
		assertFalse(saved.success);
		// The failure message carries the HTTP status the server answered with.
		assertEquals("failed,statusCode=403", saved.message);
	}

	private interface Request {
		void send(ResultCallback callback);
	}

	/**
	 * Sends one request and waits for its callback, which arrives on a pool thread.
	 */
	private static ResultCallback.CallbackData call(Request request) throws InterruptedException {
		// One slot is enough, since one request gives one callback.
		BlockingQueue<ResultCallback.CallbackData> results = new ArrayBlockingQueue<ResultCallback.CallbackData>(1);
		request.send(results::add);
		// A null after 10 seconds means no callback came.
		ResultCallback.CallbackData data = results.poll(10, TimeUnit.SECONDS);
		assertTrue("no callback", data != null);
		return data;
	}
}
