/*
 * Data holder for a sound: its name, its file path and its volume.
 */
package game.define;

public class SoundDefine {
    public String name;
    public String path;
    public float volume;
}
