package app.scene.entry;

/**
 * Base of every entry definition: the attributes all layout tags share, kept as raw strings
 * (null when absent). name holds the XML "id", which becomes the actor's name.
 */
public class ActorDefinition {

    public String name;

    public String width;

    public String height;

    public String x;

    public String y;

    public String visible;

    public String rotation;

    public String origin;

    public String actionName;

    public String touchable;

    /**
     * Unlike the other attributes, scale is reached only through getScale and setScale.
     */
    private String scale;

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

}
