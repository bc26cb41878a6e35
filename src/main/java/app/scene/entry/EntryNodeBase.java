package app.scene.entry;

/**
 * Entry definition for a nine-patch progress bar node; every attribute stays the raw string, null when absent.
 */
public class EntryNodeBase extends ActorDefinition {

    public String progressBg;

    public String progressBar;

    /**
     * Both progress values are kept as text. Turning them into numbers is up to the reader.
     */
    public String totalProgress;

    public String currentProgress;

    public String progressType;

    public String left;

    public String right;

    public String top;

    public String bottom;

}
