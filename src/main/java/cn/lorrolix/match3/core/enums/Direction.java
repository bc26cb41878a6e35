/*
 * Eight neighbour directions on the board: four sides and four diagonals.
 */
package cn.lorrolix.match3.core.enums;

public enum Direction {
	top,
	bottom,
	
	left,
	right,
	
	leftTop,
	leftBottom,
	
	rightTop,
	rightBottom;
	
}
