/*
 * Writes each save-call result to the libGDX application log and keeps no state of its own.
 */
package app.match.handlers;

import com.badlogic.gdx.Gdx;

import app.net.ResultCallback;

public class SaveResultLogger implements ResultCallback {

	public SaveResultLogger(BoardHolder boardHolder) {
	}
	
	@Override
	public void callback(CallbackData result) {
		Gdx.app.log("BlastWings", "saveGameData() - result=" + result);
	}
}
