package element.actors;

import app.level.BoardElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * Bucket view; its skin is the bucket's colour letter.
 */
public class BucketView extends ElementView {

	public BucketView(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleBucket", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);
		// The skin is the first character of the type's code; an empty code makes substring throw.
		actorView.setSkin(owner.elementType.code.substring(0, 1));
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "idle", true);
	}

	/**
	 * Plays the explosion once, then stays on the last frame.
	 */
	public void playExplosion() {
		// Setup pose first, so the explosion does not start from an idle pose.
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "explode", false);
	}
}
