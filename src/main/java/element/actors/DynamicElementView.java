package element.actors;

import app.level.BoardElement;
import game.element.DynamicElement;

import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * Dynamic element view; its skin shows the state the element is in.
 */
public class DynamicElementView extends ElementView {

	public DynamicElementView(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleDynamic", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);
		// The skin is set before the setup pose is applied, so the reset pose uses this skin's
		// attachments.
		showState();
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "idle", true);
	}

	/**
	 * Sets the skin named by the element's current entry of openTurn; with no entries nothing
	 * changes.
	 */
	public void showState() {
		DynamicElement element = (DynamicElement) owner;
		// If open is at or past the end of openTurn, the current skin stays as it is.
		if (element.open < element.openTurn.size()) {
			actorView.setSkin(element.openTurn.get(element.open));
		}
	}
}
