package app.scene.entry;

/**
 * Entry definition for a LocalizableImageButton node: the attributes of a FreeFontImageButton, with
 * the label's localization key in place of its text; null when absent.
 */
public class LocalizableImageButtonNode extends FreeFontImageButtonNode {

    /**
     * key plays the same role as LocalizableLabelNode.key, here for a button's label.
     */
    public String key;

}
