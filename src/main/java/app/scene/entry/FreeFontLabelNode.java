package app.scene.entry;

/**
 * Entry definition for a FreeFontLabel node: the attributes of a FntLabel, drawn in a free font.
 */
public class FreeFontLabelNode extends EntryFntLabel {

}
