/*
 * Data holder for one on-screen item, either an image or a text label. It carries position, size,
 * scale, rotation and visibility, together with text styling such as font, color, outline, shadow,
 * bold width, wrapping and alignment.
 */
package game.define;

public class ItemDefine {
    public String name;
    public String type;
    public float x;
    public float y;
    public float scale;
    public String image;
    public String text;
    public float rotation;
    public boolean visible;
    public String font;
    public String color;
    public float width;
    public float height;
    public float scaleX;
    public float scaleY;
    public String outlineColor;
    public float outlineWidth;
    public float shadowOffsetX;
    public float shadowOffsetY;
    public String shadowColor;
    public String shadowOption;
    public float boldWidth;
    public boolean wrap;
    public String labelAlign;
    public String lineAlign;
}
