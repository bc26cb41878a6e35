package app.level;

import com.esotericsoftware.spine.AnimationState;

public class EvriRexListener extends AnimationState.AnimationStateAdapter {
	public final Bubble board;

	public EvriRexListener(Bubble board) {
		this.board = board;
	}

	@Override
	public void complete(AnimationState.TrackEntry entry) {
		// Once the spine animation completes, drawing goes back to the static texture.
		board.useSpine = false;
	}
}
