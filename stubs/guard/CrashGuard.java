package guard;

/** Stand-in for CrashGuard, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class CrashGuard {
	public static boolean isObjectCrashing(com.facebook.appevents.SessionEventsState p0) { return false; }
	public static void handleThrowable(java.lang.Throwable p0, com.facebook.appevents.SessionEventsState p1) {}
}
