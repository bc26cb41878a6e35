package h0;

/**
 * Float helpers of the game's drawables.
 */
public class FloatMath {
	/**
	 * Scales v about center by scale, then places it at origin: (v - center) * scale + origin.
	 */
	public static float scaleAround(float v, float center, float scale, float origin) {
		// Example: v 15, center 10, scale 2 and origin 100 give (15 - 10) * 2 + 100 = 110.
		return (v - center) * scale + origin;
	}
}
