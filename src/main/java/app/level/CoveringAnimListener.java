package app.level;

import com.esotericsoftware.spine.AnimationState;

public class CoveringAnimListener extends AnimationState.AnimationStateAdapter {
	public final CoveringActor covering;

	public CoveringAnimListener(CoveringActor covering) {
		this.covering = covering;
	}

	@Override
	public void complete(AnimationState.TrackEntry entry) {
		// Same as BubbleAnimListener: the covering goes back to its static texture after the spine
		// animation.
		covering.useSpine = false;
	}
}
