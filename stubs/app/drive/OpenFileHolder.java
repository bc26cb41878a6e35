package app.drive;

/** Stand-in for OpenFileHolder, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public class OpenFileHolder {
	public java.lang.Object listenerToken;
	public app.drive.OpenFileHolder resourceClient;
	public void cancelOpenFileCallback(java.lang.Object p0) {}
}
