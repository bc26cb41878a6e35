/*
 * Small bomb that marks the up to eight cells surrounding the victim, clipped to the board, and
 * plays the grid explosion sound. The victim's own cell is not included.
 */
package app.match3.magic;

import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.MagicEffect;
import app.util.SoundManager;
import cn.lorrolix.jigsaw.utils.PointListHelper;

/**
 * 小炸弹爆炸
 * 
 */
public class SmallBombExplosion extends MagicEffect{

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(9);
		int px = victim.posX;
		int py = victim.posY;
		// Rows are checked from py+1, then py, then py-1, each left to right. With the victim in
		// the corner (minX, minY), only (px, py+1), (px+1, py+1) and (px+1, py) pass, giving 3
		// cells.
		if(px - 1 >= board.minX && py + 1 < board.maxY){
			PointListHelper.addPoint(px - 1, py + 1, affectedCells);
		}
		if(px >= board.minX && py + 1 < board.maxY){
			PointListHelper.addPoint(px, py + 1, affectedCells);
		}
		if(px + 1 < board.maxX && py + 1 < board.maxY){
			PointListHelper.addPoint(px + 1, py + 1, affectedCells);
		}
		if(px - 1 >= board.minX && py < board.maxY){
			PointListHelper.addPoint(px - 1, py, affectedCells);
		}
		if(px + 1 < board.maxX && py < board.maxY){
			PointListHelper.addPoint(px + 1, py, affectedCells);
		}
		if(px - 1 >= board.minX && py - 1 >= board.minY){
			PointListHelper.addPoint(px - 1, py - 1, affectedCells);
		}
		if(px >= board.minX && py - 1 >= board.minY){
			PointListHelper.addPoint(px, py - 1, affectedCells);
		}
		if(px + 1 < board.maxX && py - 1 >= board.minY){
			PointListHelper.addPoint(px + 1, py - 1, affectedCells);
		}
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.smallBomb;
	}

	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.grid");
	}
	
}
