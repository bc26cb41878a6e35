/*
 * One-directional line blast. The MagicType passed to the constructor chooses which way from the
 * victim cells are collected, and getMagicType reports that same type back. onPrepare plays the
 * horizontal explosion sound.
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
 * 方向爆炸
 * 
 */
public class DirectionalExplosion extends MagicEffect{

	/**
	 * Only directL, directR, directT and directB produce cells. Any other value, including null,
	 * makes getAffectedCells return an empty list.
	 */
	public MagicType type;
	
	public DirectionalExplosion(MagicType type) {
		this.type = type;
	}

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(9);
		int px = victim.posX;
		int py = victim.posY;
		// directL walks toward minX, directR toward maxX, directT toward maxY and directB toward
		// minY. With the victim at (2,5) on an 8-row board, directT yields (2,6) and (2,7).
		if(type == MagicType.directL){
			for(int x = px - 1; x >= board.minX ; x--){
				affectedCells.add(new GridPoint2(x,py));
			}
		}else if(type == MagicType.directR){
			for(int x = px + 1; x < board.maxX; x++){
				affectedCells.add(new GridPoint2(x,py));
			}
		}else if(type == MagicType.directT){
			for(int y = py + 1; y < board.maxY; y++){
				affectedCells.add(new GridPoint2(px,y));
			}
		}else if(type == MagicType.directB){
			for(int y = py - 1; y >= board.minY; y--){
				affectedCells.add(new GridPoint2(px,y));
			}
		}
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return type;
	}

	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.horizontal");
	}

}
