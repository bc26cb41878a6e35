package startup;

import java.util.ArrayList;
import java.util.List;

/**
 * Work that runs once at start-up, from LogoScreen, after the game's initTasks() has added its
 * own tasks.
 */
public class StartupTasks {
	/**
	 * Tasks run in the order they were added.
	 */
	public static final List<Runnable> tasks = new ArrayList<Runnable>();

	public static void add(Runnable task) {
		tasks.add(task);
	}

	public static void run() {
		for (Runnable task : tasks) {
			task.run();
		}
		// Cleared after running, so a second run() repeats nothing.
		tasks.clear();
	}
}
