package cn.lorrolix.frame;

/**
 * Holds the running game so that code outside the screens can reach it.
 */
public class GameHolder {
	private static VGame game;

	/**
	 * Null until set is called.
	 */
	public static VGame get() {
		return game;
	}

	public static void set(VGame game) {
		GameHolder.game = game;
	}
}
