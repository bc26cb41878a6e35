package app.scene.entry;

/**
 * Entry definition for an IconLocalizableImageButton node; every attribute stays the raw string, null when absent.
 */
public class IconLocalizableImageButtonNode extends LocalizableImageButtonNode {

    /**
     * These are the same icon fields as IconFreeFontImageButtonNode's, declared again rather than
     * inherited.
     */
    public String icon;

    public String iconX;

    public String iconY;

    public String iconW;

    public String iconH;

}
