package app.scene.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry definition for a group node.
 */
public class EntryGroupAlt extends ActorDefinition {

    public String transform;

    /**
     * Starts empty; children keep insertion order, the same as in EntryGroup.
     */
    public List<ActorDefinition> children = new ArrayList<>(3);

    @Override
    public String toString() {
        // Prints the EntryGroup label, so log output cannot tell the two group classes apart.
        return "EntryGroup [transform=" + transform + ", children=" + children + "]";
    }

}
