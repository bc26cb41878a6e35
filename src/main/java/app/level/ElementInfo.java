/*
 * Plain data holders, one for an element kind (code, count, type, label, weight) and one for a
 * group of element placements with offsets, target cells and an amount.
 */
package app.level;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;

/**
 * 元素信息
 * 
 */
public class ElementInfo {

	public static class ElementGroup {

		public float offsetY;
		public float offsetX;
		public ElementType type;
		public List<GridPoint2> cells;
		public int amount;

		/**
		 * Only type and amount are set here; cells stays null and both offsets stay 0 until a
		 * caller assigns them.
		 */
		public ElementGroup(ElementType type, String range, int amount) {
			this.type = type;
			this.amount = amount;
		}
	}

	public int code;
	public int count;
	public ElementType type;
	public String label;
	public int weight;

	public ElementInfo(int code, int count, ElementType type, String label,
			int weight) {
		this.code = code;
		this.count = count;
		this.type = type;
		this.label = label;
		this.weight = weight;
	}
}
