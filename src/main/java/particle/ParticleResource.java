package particle;

import assets.ParticleEffectAsset;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.lorrolix.common.LorroLix;

/**
 * Hands out running copies of the particle effects the resource loader holds, by resource name.
 */
public class ParticleResource {
    public static ParticleResource instance;

    public static ParticleResource getInstance() {
        // Created on first use and shared after that.
        if (instance == null) {
            instance = new ParticleResource();
        }
        return instance;
    }

    /**
     * A new started effect copied from the loaded one, scaled by config.scale.
     */
    public ParticleEffect create(Config config) {
        ParticleEffectAsset effect = LorroLix.resourceLoader.getResource(config.name, ParticleEffectAsset.class);
        // Each caller gets its own copy, so running one effect leaves the loaded one untouched.
        ParticleEffect copy = new ParticleEffect(effect);
        // Scale 1 skips scaleEffect, which leaves the copy as it was loaded.
        if (config.scale != 1) {
            copy.scaleEffect(config.scale);
        }
        // Returned already started, so callers only need to update and draw it.
        copy.start();
        return copy;
    }

    /**
     * Which effect (resource name) and at what scale.
     */
    public static class Config {
        public String name;
        /**
         * 1 means the effect is used at its loaded size.
         */
        public float scale = 1;

        public Config(String name) {
            this.name = name;
        }

        public Config(String name, float scale) {
            this.name = name;
            this.scale = scale;
        }
    }
}
