package app.scene.entry;

/**
 * Entry definition for a TextImageButton node; every attribute stays the raw string, null when absent.
 */
public class TextImageButtonNode extends ActorDefinition {

    public String up;

    public String down;

    public String checked;

    public String transform;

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

    public String left;

    public String right;

    public String top;

    public String bottom;

    public String patchLoop;

    public String marginLeft;

    public String marginRight;

    public String marginTop;

    public String marginBottom;

}
