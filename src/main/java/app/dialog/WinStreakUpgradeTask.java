/*
 * A Spine listener that switches the dialog's jigsaw image to the skin given at construction when
 * an animation it listens to completes; that image must be a SpineActor.
 */
package app.dialog;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

import app.ui.SpineActor;

/** When the win-streak badge's upgrade animation ends, the badge shows the next skin. */
public class WinStreakUpgradeTask extends AnimationStateAdapter {
	public final TapCardDialog dialog;
	public final String skin;

	public WinStreakUpgradeTask(TapCardDialog dialog, String skin) {
		this.dialog = dialog;
		this.skin = skin;
	}

	@Override
	public void complete(TrackEntry entry) {
		((SpineActor) dialog.puzzleBinder.jigsawImage).setSkin(skin);
	}
}
