/*
 * Holds a group's transform string and its child definitions in a list that starts empty. toString
 * prints both.
 */
package app.scene.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry definition for a group node.
 */
public class EntryGroup extends ActorDefinition {

    public String transform;

    public List<ActorDefinition> children = new ArrayList<>(3);

    @Override
    public String toString() {
        return "EntryGroup [transform=" + transform + ", children=" + children + "]";
    }

}
