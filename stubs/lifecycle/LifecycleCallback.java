package lifecycle;

/** Stand-in for LifecycleCallback, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class LifecycleCallback {
	public void run(java.lang.Object p0) {}
}
