package particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that plays one particle effect at its position, and takes itself off the stage when
 * the effect has finished (a continuous effect never does).
 */
public class ParticleActor extends Actor {
    public ParticleEffect effect;

    public ParticleActor(ParticleResource.Config config) {
        this.effect = ParticleResource.getInstance().create(config);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Position is set before update, so new particles spawn where the actor is now.
        effect.setPosition(getX(), getY());
        effect.update(delta);
        if (effect.isComplete()) {
            // Removes itself once the effect is complete. A continuous effect never completes and
            // must be removed by its owner.
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws the effect as it is; parentAlpha and the actor's colour and scale are not applied.
        effect.draw(batch);
    }
}
