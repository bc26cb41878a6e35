/*
 * Base for flight effects: callers set target and stage, then call start, which passes the target
 * to the subclass's fly only when a target is set.
 */
package app.level;

import app.util.DistanceUtil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 用于表示飞行
 * 
 */
public abstract class Flyer {

	public CollectTarget target;
	public Stage stage;

	/**
	 * 执行飞行
	 */
	public abstract void fly(final CollectTarget target);

	/**
	 * 开始执行飞行
	 */
	public void start() {
		if (target != null) {
			fly(target);
		}
	}

	/**
	 * 计算缩放比例，限制在0.4到1之间
	 */
	public float computeScale(Vector2 start, Vector2 end) {
		// The distance-based scale is clamped, so a result of 0.25 becomes 0.4 and 1.3 becomes
		// 1.0.
		float scale = DistanceUtil.scaleByDistance(start.x, start.y, end.x, end.y, 900.0f);
		if (scale < 0.4f)
			scale = 0.4f;
		else if (scale > 1.0f)
			scale = 1.0f;
		return scale;
	}
}
