/*
 * Writes a rank answered by the server into the profile dialog's rank label.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.net.ResultCallback;

/** Shows the player's rank, answered by the server, in the profile dialog. */
public class RankPositionCallback implements ResultCallback {
	public final ProfileDialog dialog;

	public RankPositionCallback(ProfileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void callback(final CallbackData data) {
		// postRunnable runs the label change on the render thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// A failed request or null data shows "-"; otherwise the data's string form shows,
				// e.g. 42 gives "42".
				String text = data.success && data.data != null ? "" + data.data : "-";
				((Label) dialog.ui.rankLabel).setText(text);
			}
		});
	}
}
