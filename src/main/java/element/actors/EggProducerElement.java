package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import spine.ActorView;

/**
 * Spine view for the egg producer, looping "idle".
 */
public class EggProducerElement extends ElementView {
	public game.element.EggProducerElement producer;
	
	public EggProducerElement(BoardElement owner) {
		super(owner);
		
		producer = (game.element.EggProducerElement)owner;
	}

	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/eleEggProducer", GameHolder.get().skeletonRenderer);
		// Applies a 0.2-second default crossfade between animations.
		this.actorView.stateData.d = 0.2f;
		
		this.actorView.skeleton.d();
		this.actorView.animationState.i(0, "idle", true);
	}
	
}
