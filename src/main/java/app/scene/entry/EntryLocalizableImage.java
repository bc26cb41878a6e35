package app.scene.entry;

/**
 * Entry definition for a Localizable Image node.
 */
public class EntryLocalizableImage extends ActorDefinition {

    /**
     * Holds only the drawable name, kept as a raw string.
     */
    public String drawable;

    @Override
    public String toString() {
        return "EntryLocalizableImage [drawable=" + drawable + "]";
    }

}
