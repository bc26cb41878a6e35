package app.scene.entry;

/**
 * Entry definition for a FreeFontLabel node; every attribute stays the raw string, null when absent.
 */
public class FreeFontLabelNode extends ActorDefinition {

    public String font;

    public String text;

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
