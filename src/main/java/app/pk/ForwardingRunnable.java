/*
 * Runs the wrapped task when one is set; the screen argument goes unused.
 */
package app.pk;

public class ForwardingRunnable implements Runnable {
	public final Runnable task;
	
	public ForwardingRunnable(PKBattleScreen new_battle, Runnable toRun) {
		task = toRun;
	}
	
	@Override
	public void run() {
		if (task != null) task.run();
	}
	
}
