/*
 * Wraps a runnable so that running it does nothing when the wrapped one is null.
 */
package app.match.handlers;

public class NullSafeRunnable implements Runnable {
	public final Runnable r;

	public NullSafeRunnable(SkipLevelController controller, Runnable r) {
		this.r = r;
	}

	@Override
	public void run() {
		if (r != null) {
			r.run();
		}
	}
}
