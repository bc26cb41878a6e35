/*
 * Holds an animation's name plus its loop and flip settings as unparsed strings. toString prints
 * all four in single quotes and shows null for any field never assigned.
 */
package app.scene.entry;

/**
 * Entry definition for an Animation node.
 */
public class EntryAnimation extends ActorDefinition {

    public String animationName;

    public String loop;

    public String flipX;

    public String flipY;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EntryAnimation{");
            builder.append("animationName='").append(animationName).append('\'');
            builder.append(", loop='").append(loop).append('\'');
            builder.append(", flipX='").append(flipX).append('\'');
            builder.append(", flipY='").append(flipY).append('\'');
        return builder.append('}').toString();
    }

}
