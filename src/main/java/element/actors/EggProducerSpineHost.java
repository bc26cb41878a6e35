/*
 * Egg producer view that builds the "game/eleEggProducer" skeleton and loops "idle" with a 0.2
 * second default mix.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import ixritix.ActorView;

public class EggProducerSpineHost extends SpineHost {
	public game.element.EggProducerElement producer;
	
	public EggProducerSpineHost(BoardElement owner) {
		super(owner);
		
		// The owner must be an EggProducerElement, or this cast throws ClassCastException.
		producer = (game.element.EggProducerElement)owner;
	}

	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/eleEggProducer", GameHolder.get().skeletonRenderer);
		this.actorView.stateData.setDefaultMix(0.2f);
		
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, "idle", true);
	}
	
}
