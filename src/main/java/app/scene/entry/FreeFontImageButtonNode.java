package app.scene.entry;

/**
 * Entry definition for a FreeFontImageButton node; every attribute stays the raw string, null when absent.
 */
public class FreeFontImageButtonNode extends FreeFontLabelNode {

    public String up;

    public String transform;

    public String left;

    public String right;

    public String top;

    public String bottom;

    public String patchLoop;

    /**
     * The margins are stored apart from left, right, top and bottom, and both sets stay unparsed.
     */
    public String marginLeft;

    public String marginRight;

    public String marginTop;

    public String marginBottom;

}
