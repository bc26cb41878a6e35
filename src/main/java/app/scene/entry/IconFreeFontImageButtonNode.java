package app.scene.entry;

/**
 * Entry definition for an IconFreeFontImageButton node; every attribute stays the raw string, null when absent.
 */
public class IconFreeFontImageButtonNode extends FreeFontImageButtonNode {

    /**
     * These are the same icon fields as IconLocalizableImageButtonNode's, declared separately in
     * each class.
     */
    public String icon;

    public String iconX;

    public String iconY;

    public String iconW;

    public String iconH;

}
