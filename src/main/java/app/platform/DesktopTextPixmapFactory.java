package app.platform;

import text.PixmapFactory;
import text.TextStyle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * The desktop's PixmapFactory (the Android one is TextPixmapFactory): draws the text with Java2D in
 * the named TrueType font under the assets root, or the default sans-serif font for "".
 */
public class DesktopTextPixmapFactory implements PixmapFactory {
    public HashMap<String, Font> fontCache = new HashMap<String, Font>();

    public Pixmap renderText(String content, TextStyle ts) {
        Font font = baseFont(ts.fontName).deriveFont(ts.bold ? Font.BOLD : Font.PLAIN, (float) ts.size);
        Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        FontMetrics fm = scratch.getFontMetrics(font);
        scratch.dispose();
        int width = fm.stringWidth(content);
        int height = fm.getAscent() + fm.getDescent();
        // As on Android, empty text gives a size x size square instead of an empty image.
        if (width == 0) {
            width = ts.size;
            height = width;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(font);
        g.setColor(new java.awt.Color(ts.color.r, ts.color.g, ts.color.b, ts.color.a));
        // The baseline sits at the ascent, so the glyph tops reach the top of the image.
        g.drawString(content, 0, fm.getAscent());
        g.dispose();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", baos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        byte[] data = baos.toByteArray();
        return new Pixmap(data, 0, data.length);
    }

    private Font baseFont(String fontName) {
        if (fontName == null || fontName.equals("")) {
            return new Font(Font.SANS_SERIF, Font.PLAIN, 1);
        }
        Font font = fontCache.get(fontName);
        if (font == null) {
            String path = fontName + (fontName.endsWith(".ttf") ? "" : ".ttf");
            InputStream in = Gdx.files.internal(path).read();
            try {
                font = Font.createFont(Font.TRUETYPE_FONT, in);
            } catch (Exception e) {
                throw new RuntimeException("font not exist,name=" + fontName, e);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            fontCache.put(fontName, font);
        }
        return font;
    }
}
