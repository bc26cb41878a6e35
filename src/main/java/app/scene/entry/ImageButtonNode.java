/*
 * A data holder for an ImageButton entry in a scene definition. It adds the up, down and checked
 * names, edge values, patch and flip settings, all as unparsed text.
 */
package app.scene.entry;

/**
 * Entry definition for an ImageButton node; every attribute stays the raw string, null when absent.
 */
public class ImageButtonNode extends ActorDefinition {

    public String up;

    public String down;

    public String checked;

    public String transform;

    public String left;

    public String right;

    public String top;

    public String bottom;

    public String patchLoop;

    public String flipX;

    public String flipY;

}
