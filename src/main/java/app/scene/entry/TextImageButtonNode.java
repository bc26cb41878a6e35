package app.scene.entry;

/**
 * Entry definition for a TextImageButton node; every attribute stays the raw string, null when absent.
 */
public class TextImageButtonNode extends FreeFontImageButtonNode {

    /**
     * These add down and checked to the inherited up. IconTextImageButtonNode repeats both.
     */
    public String down;

    public String checked;

}
