package text;

import com.badlogic.gdx.graphics.Color;

/**
 * How a PixmapFactory draws text: font file name ("" for the default font), pixel size, bold and
 * colour.
 */
public class TextStyle {
    public String fontName = "";
    public int size;
    public boolean bold;
    /**
     * This is the shared Color.WHITE: assign a new Color rather than changing this one.
     */
    public Color color = Color.WHITE;
}
