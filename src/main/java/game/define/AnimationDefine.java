/*
 * Data holder that describes an animation: the image path, the frame list, the grid size, the
 * scale, the texture regions and the dimensions. Boxed fields stay null when unset.
 */
package game.define;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationDefine {
    public String name;
    public String imagePath;
    public Frame[] frames;
    public Integer columns;
    public Integer rows;
    public Float scale;
    public TextureRegion[] regions;
    public Integer width;
    public Integer height;
    public Integer frameCount;
    public static class Frame {
        public int index;
        public String source;
        public String label;
    }
}
