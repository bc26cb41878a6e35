/*
 * Carries the settings of a text label drawn with an FNT font, each kept as an unparsed string:
 * font and text, color, per-axis scale, bold, shadow, stroke, wrapping and two alignment values.
 * toString lists all fifteen fields in declaration order.
 */
package app.scene.entry;

/**
 * Entry definition for a label node with FNT.
 */
public class EntryFntLabel extends ActorDefinition {

    public String font;

    public String text;
    public String color;

    /**
     * Scale is stored per axis. fontScaleX and fontScaleY are set and read separately, and nothing
     * here copies one into the other.
     */
    public String fontScaleX;

    public String fontScaleY;
    public String bold;
    public String shadowColor;
    public String shadowOffsetX;
    public String shadowOffsetY;
    public String shadowOption;
    public String strokeColor;
    public String strokeWidth;
    public String wrap;
    public String labelAlign;
    public String lineAlign;

    /**
     * A field never assigned prints as null inside its quotes, because StringBuilder.append writes
     * a null String as the text null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EntryFntLabel{");
            builder.append("font='").append(font).append('\'');
            builder.append(", text='").append(text).append('\'');
            builder.append(", color='").append(color).append('\'');
            builder.append(", fontScaleX='").append(fontScaleX).append('\'');
            builder.append(", fontScaleY='").append(fontScaleY).append('\'');
            builder.append(", bold='").append(bold).append('\'');
            builder.append(", shadowColor='").append(shadowColor).append('\'');
            builder.append(", shadowOffsetX='").append(shadowOffsetX).append('\'');
            builder.append(", shadowOffsetY='").append(shadowOffsetY).append('\'');
            builder.append(", shadowOption='").append(shadowOption).append('\'');
            builder.append(", strokeColor='").append(strokeColor).append('\'');
            builder.append(", strokeWidth='").append(strokeWidth).append('\'');
            builder.append(", wrap='").append(wrap).append('\'');
            builder.append(", labelAlign='").append(labelAlign).append('\'');
            builder.append(", lineAlign='").append(lineAlign).append('\'');
        return builder.append('}').toString();
    }

}
