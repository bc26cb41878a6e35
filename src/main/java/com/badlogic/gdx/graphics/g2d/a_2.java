package com.badlogic.gdx.graphics.g2d;

/**
 * The game's rotation step: a * b + c + d (the rotated y of a vertex).
 */
public class a_2 {
	/**
	 * For example, a=2, b=3, c=1, d=4 gives 2*3+1+4 = 11.
	 */
	public static float a(float a, float b, float c, float d) {
		return a * b + c + d;
	}
}
