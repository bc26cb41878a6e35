package app.scene.entry;

/**
 * Entry definition for an IconTextImageButton node; every attribute stays the raw string, null when absent.
 */
public class IconTextImageButtonNode extends IconFreeFontImageButtonNode {

    /**
     * These match TextImageButtonNode's down and checked, declared again because that class is not
     * a parent.
     */
    public String down;

    public String checked;

}
