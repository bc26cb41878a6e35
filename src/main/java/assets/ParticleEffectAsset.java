package assets;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * A particle effect loaded by asset.loaders.ParticleEffectLoader.
 */
public class ParticleEffectAsset extends ParticleEffect {
}
