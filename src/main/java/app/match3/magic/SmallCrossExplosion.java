/*
 * Small cross that marks the victim's four orthogonal neighbours, clipped to the board, and plays
 * a dedicated small-cross animation and the horizontal explosion sound. Unlike the larger blasts,
 * its onPlay does not shake the board.
 */
package app.match3.magic;

import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.MagicEffect;
import app.ui.SelfRemovingSpineActor;
import app.util.SoundManager;
import cn.lorrolix.jigsaw.utils.PointListHelper;

/**
 * 小十字爆炸
 * 
 */
public class SmallCrossExplosion extends MagicEffect{

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(9);
		int px = victim.posX;
		int py = victim.posY;
		// Each neighbour is bounds-checked separately. A victim on the left edge yields 3 cells,
		// and one in a corner yields 2.
		if(px - 1 >= board.minX){
			PointListHelper.addPoint(px - 1, py, affectedCells);
		}
		if(px + 1 < board.maxX){
			PointListHelper.addPoint(px + 1, py, affectedCells);
		}
		if(py -  1 >= board.minY){
			PointListHelper.addPoint(px, py - 1, affectedCells);
		}
		if(py + 1 < board.maxY){
			PointListHelper.addPoint(px, py + 1, affectedCells);
		}
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.smallCross;
	}

	@Override
	public void onPlay(Vector2 stagePosition, Stage stage) {
		// The animation is centred on the effect's stage position.
		SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/smallCross","explode");
		spine.setPosition(stagePosition.x,stagePosition.y);
		stage.addActor(spine);
	}

	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.horizontal");
	}
	
}
