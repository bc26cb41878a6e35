package model;

import cn.lorrolix.match3.core.enums.Direction;

/**
 * A camera stop of a level larger than the 9x9 play window: its cell, its order and the direction
 * to the next stop.
 */
public class CameraTarget {

	public int x;
	public int y;
	/**
	 * The stop's place in the order the camera visits.
	 */
	public int index;
	/**
	 * Points toward the next stop.
	 */
	public Direction direction;
}
