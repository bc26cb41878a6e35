/*
 * Start, pause, resume and dispose callbacks for a running game.
 */
package app.level;

public interface Lifecycle {

	void onStart();

	void onPause();

	void onResume();

	void onDispose();

}
