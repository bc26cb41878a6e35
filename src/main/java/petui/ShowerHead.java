package petui;

import particle.ParticleActor;
import particle.ParticleResource;

/**
 * The shower's water: a particle effect that stays on the screen when it completes, so it can be
 * started again at every touch.
 */
public class ShowerHead extends ParticleActor {

	public ShowerHead(ParticleResource.Config config) {
		super(config);
	}

	@Override
	public void act(float delta) {
		// Replaces act without calling super: the effect only follows the actor and advances, and
		// stays when it completes.
		effect.setPosition(getX(), getY());
		effect.update(delta);
	}
}
