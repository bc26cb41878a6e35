package model;

/**
 * The play window around a camera target, with exclusive end values.
 */
public class CameraPosition {

	public int startX;
	/**
	 * Exclusive, so startX 0 with endX 9 covers columns 0 to 8.
	 */
	public int endX;
	public int startY;
	public int endY;
}
