/*
 * Appends an int to a caller-owned StringBuilder and shows the builder's whole text on the label,
 * so earlier appended values stay visible.
 */
package app.level;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 文本标签工具类
 * 
 */
public final class LabelUtils {
	public static void appendAndShow(StringBuilder builder, int value,
			Label label) {
		builder.append(value);
		label.setText(builder.toString());
	}
}
