package text;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Renders a line of text in a system/free font into a Pixmap; each platform supplies its own
 * (Android: app.platform.TextPixmapFactory).
 */
public interface PixmapFactory {
    /**
     * ts holds the font name, pixel size, boldness and colour.
     */
    Pixmap renderText(String content, TextStyle ts);
}
