/*
 * Short row blast that marks up to two cells on each side of the victim in its row, clipped to the
 * board, and plays the horizontal explosion sound.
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
 * 小行炸弹爆炸
 * 
 */
public class SmallHorizontalExplosion extends MagicEffect{

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(9);
		int px = victim.posX;
		int py = victim.posY;
		// Each offset is checked on its own. With px = minX + 1, only px-1 is added on the left,
		// so a victim with room on the right gets 3 cells instead of 4.
		if(px - 1 >= board.minX){
			PointListHelper.addPoint(px - 1, py, affectedCells);
		}
		if(px - 2 >= board.minX){
			PointListHelper.addPoint(px - 2, py, affectedCells);
		}
		if(px + 1 < board.maxX){
			PointListHelper.addPoint(px + 1, py, affectedCells);
		}
		if(px + 2 < board.maxX){
			PointListHelper.addPoint(px + 2, py, affectedCells);
		}
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.smallHorizontal;
	}

	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.horizontal");
	}
	
}
