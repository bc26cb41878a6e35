/*
 * A Spine listener that clears the given Bubble's useSpine flag when an animation completes, so
 * that Bubble no longer draws through Spine.
 */
package app.level;

import com.esotericsoftware.spine.AnimationState;

public class BubbleAnimListener extends AnimationState.AnimationStateAdapter {
	public final Bubble board;

	public BubbleAnimListener(Bubble board) {
		this.board = board;
	}

	@Override
	public void complete(AnimationState.TrackEntry entry) {
		// Once the spine animation completes, drawing goes back to the static texture.
		board.useSpine = false;
	}
}
