package app.scene.entry;

/**
 * Entry definition for a generic node.
 */
public class EntryNode extends EntryNodeBase {

}
