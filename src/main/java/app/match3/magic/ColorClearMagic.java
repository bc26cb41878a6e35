/*
 * Full-board clearing effect. It returns every in-bounds cell except those holding a same-type
 * magic, and plays the bomb sound when prepared. The victim argument is not used to shape the
 * area.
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

/**
 * 全盘消除魔法
 * 
 */
public class ColorClearMagic extends MagicEffect{

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(9);
		for(int x = board.minX; x< board.maxX; x++){
			for(int y = board.minY; y< board.maxY; y++){
				GridPoint2 key = new GridPoint2(x,y);
				BoardElement element = LevelBoard.getCell(elementMap, x, y);
				// Empty cells and elements with no magic are still included. On a 9x9 board
				// holding two same-type magic elements, the list has 81 - 2 = 79 entries.
				if(element==null || element.magic == null || element.magic.getMagicType() != MagicType.same){
					affectedCells.add(key);
				}
			}
		}
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.clear;
	}

	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.bomb");
	}

}
