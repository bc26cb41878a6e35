/*
 * A plain data holder for one frame animation. Its fields describe the frames in one of three
 * ways: as a grid split of one sheet, as numbered regions under a prefix, or as an explicit list
 * of FrameInfo entries.
 */
package app.model;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A frame animation as AnimationManager reads it from its XML file. Boxed fields stay null when
 * the file leaves them out. regions caches the frames once ActorFactory has built them.
 */
public class AnimationConfig {
    public float frameDuration;
    /** sheet region split into a sizeX x sizeY grid */
    public String img;
    /** region name prefix for numbered frames start..end */
    public String imgPrefix;
    public Animation.PlayMode playMode;
    public Integer sizeX;
    public Integer sizeY;
    public Integer frameNum;
    public Integer start;
    public Integer end;
    public FrameInfo[] frames;
    public TextureRegion[] regions;

    public static class FrameInfo {
        public int index;
        /** grid tile number, when img is null */
        public String value;
        /** region of its own */
        public String img;
    }
}
