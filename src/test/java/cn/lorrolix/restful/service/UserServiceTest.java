package cn.lorrolix.restful.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.ResultCallback;
import app.net.ServiceRegistry;

import cn.lorrolix.restful.entity.SocializeUser;

import java.util.List;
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
 * free loopback port: saves users, reads one back, and reads the ranking and a rank position.
 */
public class UserServiceTest extends HeadlessGame {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = GameWindow.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void savesReadsAndRanksUsers() throws Exception {
		int first = save("u1", 12, 300);
		int second = save("u2", 20, 100);
		int third = save("u3", 12, 500);

		ResultCallback.CallbackData read = call(c -> ServiceRegistry.userService.getUser(second, c));
		assertTrue(read.message, read.success);
		SocializeUser user = (SocializeUser) read.data;
		assertEquals("u2", user.getChannalUserId());
		assertEquals(Integer.valueOf(20), user.getPassLevel());

		ResultCallback.CallbackData top = call(c -> ServiceRegistry.userService.getUserTopRank(1, 2, false, c));
		assertTrue(top.message, top.success);
		List<SocializeUser> page = (List<SocializeUser>) top.data;
		assertEquals(2, page.size());
		assertEquals(Integer.valueOf(second), page.get(0).getId());
		assertEquals(Integer.valueOf(third), page.get(1).getId());

		ResultCallback.CallbackData rank = call(c -> ServiceRegistry.userService.getUserRankPosition(first, false, c));
		assertTrue(rank.message, rank.success);
		assertEquals(3, rank.data);
	}

	private int save(String channalUserId, int passLevel, int score) throws Exception {
		SocializeUser user = new SocializeUser();
		user.setChannalUserId(channalUserId);
		user.setPassLevel(passLevel);
		user.setChallengeLevel(0);
		user.setScore(score);
		user.setCrack(0);
		ResultCallback.CallbackData saved = call(c -> ServiceRegistry.userService.saveUser(user, c));
		assertTrue(saved.message, saved.success);
		return (Integer) saved.data;
	}

	private interface Request {
		void send(ResultCallback callback);
	}

	/**
	 * Sends one request and waits for its callback, which arrives on a pool thread.
	 */
	private static ResultCallback.CallbackData call(Request request) throws InterruptedException {
		BlockingQueue<ResultCallback.CallbackData> results = new ArrayBlockingQueue<ResultCallback.CallbackData>(1);
		request.send(results::add);
		ResultCallback.CallbackData data = results.poll(10, TimeUnit.SECONDS);
		assertTrue("no callback", data != null);
		return data;
	}
}
