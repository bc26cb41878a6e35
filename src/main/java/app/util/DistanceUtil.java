package app.util;

/**
 * Distances between two points and the move times derived from them.
 */
public class DistanceUtil {

	/**
	 * Straight-line distance; (0,0) to (3,4) gives 5.
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * The time to cover the distance between the points at the given speed.
	 */
	public static float distance(float x1, float y1, float x2, float y2, float speed) {
		// Float division, so a speed of 0 gives Infinity (NaN for zero distance) rather than
		// throwing.
		return distance(x1, y1, x2, y2) / speed;
	}

	public static float calculateDuration(float x1, float y1, float x2, float y2, float speed) {
		return distance(x1, y1, x2, y2, speed);
	}

	public static float computeDuration(float x1, float y1, float x2, float y2, float speed) {
		return distance(x1, y1, x2, y2, speed);
	}

	public static float duration(float x1, float y1, float x2, float y2, float speed) {
		return distance(x1, y1, x2, y2, speed);
	}

	public static float moveDuration(float x1, float y1, float x2, float y2, float speed) {
		return distance(x1, y1, x2, y2, speed);
	}

	public static float travelTime(float x1, float y1, float x2, float y2, float speed) {
		return distance(x1, y1, x2, y2, speed);
	}

	public static float scaleByDistance(float x1, float y1, float x2, float y2, float reference) {
		return distance(x1, y1, x2, y2, reference);
	}

	/**
	 * The time to cover a distance from a start speed under constant acceleration:
	 * d = v0*t + g*t*t/2.
	 */
	public static float travelTime(float distance, float startSpeed, float gravity) {
		// Zero acceleration falls back to constant speed and keeps the formula below from dividing
		// by zero.
		if (gravity == 0) {
			return distance / startSpeed;
		}
		// Positive root of g/2*t*t + v0*t - d = 0; d=10, v0=0, g=5 gives sqrt(100)/5 = 2, and
		// 5*2*2/2 = 10.
		return (float) ((Math.sqrt(startSpeed * startSpeed + 2 * gravity * distance) - startSpeed) / gravity);
	}

	public static float acceleratedTime(float distance, float startSpeed, float gravity) {
		return travelTime(distance, startSpeed, gravity);
	}
}
