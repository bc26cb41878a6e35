package app.scene.entry;

/**
 * Entry definition for a LocalizableLabel node; every attribute stays the raw string, null when absent.
 */
public class LocalizableLabelNode extends ActorDefinition {

    public String font;

    public String key;

    public String color;

    public String fontScaleX;

    public String fontScaleY;

    public String bold;

    public String shadowColor;

    public String shadowOffsetX;

    public String shadowOffsetY;

    public String shadowOption;

    public String strokeColor;

    public String strokeWidth;

    public String wrap;

    public String labelAlign;

    public String lineAlign;

}
