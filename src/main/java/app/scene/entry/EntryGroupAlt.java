package app.scene.entry;

/**
 * Entry definition for a group node: the same definition as EntryGroup ("Group" tags build this
 * one, "ClippingGroup" tags the EntryGroup itself).
 */
public class EntryGroupAlt extends EntryGroup {

}
