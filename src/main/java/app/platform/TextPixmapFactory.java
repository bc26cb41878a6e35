/*
 * Renders a string to a Pixmap with Android's Paint and Canvas. It applies the style's font, size,
 * boldness and color, sizes the bitmap to the text, and passes the result to libGDX as PNG bytes.
 * Loaded typefaces are cached by font name, so each font file is read from the assets only once.
 */
package app.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import text.PixmapFactory;
import text.TextStyle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Android特有字体样式转化工具实现。
 * 
 */
public class TextPixmapFactory implements PixmapFactory {
    public Activity activity;
    public HashMap<String, Typeface> typefaceCache=new HashMap<String, Typeface>();
    
    public TextPixmapFactory(Activity activity) {
        this.activity = activity;
    }
    
    public final int toArgb(Color color){
        // Packs the color as 0xAARRGGBB with each channel scaled to 0–255 and truncated. For
        // example, Color(1, 0.5, 0, 1) gives 0xFF7F0000.
        return (((int) (255 * color.a)) << 24) | (((int) (255 * color.r)) << 16) | (((int) (255 * color.g)) << 8) | ((int) (255 * color.b));
    }
    
    public Pixmap renderText(String content,TextStyle ts) {
        Paint paint=new Paint();
        // An empty font name keeps Paint's default typeface.
        if(!ts.fontName.equals("")){
            Typeface tf = typefaceCache.get(ts.fontName);
            if(tf==null){
                // Appends ".ttf" unless the name already ends with it, so "title" loads
                // "title.ttf".
                tf=Typeface.createFromAsset(activity.getAssets(),ts.fontName+(ts.fontName.endsWith(".ttf")?"":".ttf"));
                typefaceCache.put(ts.fontName, tf);
            }
            paint.setTypeface(tf);
        }
        paint.setAntiAlias(true);
        paint.setTextSize(ts.size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) paint.measureText(content);
        // Height is descent minus ascent. ascent is negative, so this is the full line height.
        int height =(int) (fm.descent-fm.ascent);
        // Text with zero measured width, such as an empty string, gets a size×size square so the
        // bitmap has a nonzero size.
        if(width==0){
            width=ts.size;
            height=width;
        }
        Bitmap b = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        paint.setUnderlineText(false);
        paint.setStrikeThruText(false);
        paint.setFakeBoldText(ts.bold);
        paint.setStrokeWidth(0);
        paint.setColor(toArgb(ts.color));
        
        // Drawing at y = -ascent puts the baseline so that the tallest glyphs touch the top edge.
        c.drawText(content, 0, -fm.ascent, paint);
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; the bytes are decoded back
        // into a Pixmap.
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] data = baos.toByteArray();
        return new Pixmap(data, 0, data.length);
    }
    
}
