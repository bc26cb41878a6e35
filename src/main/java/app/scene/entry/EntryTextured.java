package app.scene.entry;

/**
 * Entry definition for a node with a single texture.
 */
public class EntryTextured extends EntryTexturedBase {

}
