/*
 * Data holder that pairs a text key with its text.
 */
package game.define;

public class TextDefine {
    public String key;
    public String text;
}
