/*
 * Holds an image node's drawable, color, flips, size, alpha, rotation, tint, four edge values and
 * patchLoop as unparsed strings.
 */
package app.scene.entry;

/**
 * Entry definition for an Image node.
 */
public class EntryImage extends ActorDefinition {

    public String drawable;

    public String color;

    public String flipX;

    public String flipY;

    public String width;
    
    public String height;

    public String alpha;

    public String rotation;

    public String tint;

    public String left;

    public String right;

    public String top;

    public String bottom;

    public String patchLoop;

    /**
     * Reports only drawable, color and the two flip flags, leaving the other fields out.
     */
    @Override
    public String toString() {
        return "EntryImage [drawable=" + drawable + ", color=" + color + ", flipX=" + flipX + ", flipY=" + flipY + "]";
    }

}
