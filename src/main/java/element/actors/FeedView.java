/*
 * Feed view whose looping idle clip is chosen from the owner's direction type.
 */
package element.actors;

import app.level.BoardElement;
import cn.lorrolix.match3.core.enums.ElementType;
import game.element.FeedElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * Feed view; its idle animation follows the feed's direction (L, R, T or B).
 */
public class FeedView extends ElementView {
	public FeedElement element;

	public FeedView(BoardElement owner) {
		super(owner);
		// The owner must be a FeedElement, or the cast throws.
		element = (FeedElement) owner;
	}

	@Override
	public void initSpine() {
		ElementType direct = owner.elementType;
		// directR, directT and directB give "R", "T" and "B"; any other type, including directL,
		// falls through to "L". For example, directT plays "idleT".
		String suffix = direct == ElementType.directR ? "R" : direct == ElementType.directT ? "T"
				: direct == ElementType.directB ? "B" : "L";
		actorView = new ActorView("game/eleFeed", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "idle" + suffix, true);
	}
}
