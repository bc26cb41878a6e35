package app.scene.entry;

/**
 * Entry definition for a node with an image.
 */
public class EntryTexturedBase extends ActorDefinition {

    /**
     * Fields stay unparsed strings; a blend left out of the entry stays null.
     */
    public String drawable;

    public String color;

    public String flipX;

    public String flipY;

    public String blend;

    public String progressBg;

    public String progressBar;

    public String totalProgress;

    public String currentProgress;

    public String progressType;
}
