/*
 * Holds a particle name and a scale string. The overridden getScale and setScale read and write
 * this class's own scale field.
 */
package app.scene.entry;

/**
 * Entry definition for a Particle node.
 */
public class EntryParticle extends ActorDefinition {

    public String particleName;
    public String scale;

    @Override
    public String getScale() {
        return scale;
    }

    @Override
    public void setScale(String scale) {
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "EntryParticle [particleName=" + particleName + ", scale=" + scale + "]";
    }

}
