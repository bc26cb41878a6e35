package app.dispatch;

/** Stand-in for AppContextHolder, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class AppContextHolder {
	public static app.dispatch.AppContextHolder INSTANCE;
	public static android.content.Context getApplicationContext() { return null; }
	public static app.dispatch.AppContextHolder getExecutor() { return null; }
	public void execute(java.util.concurrent.FutureTask p0) {}
}
