package app.scene.entry;

/**
 * Entry definition for a LocalizableLabel node: the attributes of a FntLabel, with the text's
 * localization key in place of the text; null when absent.
 */
public class LocalizableLabelNode extends EntryFntLabel {

    /**
     * key plays the same role as LocalizableImageButtonNode.key, here for a plain label.
     */
    public String key;

}
