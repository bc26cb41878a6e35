/*
 * Column blast. It marks every cell in the victim's column except the victim's own, plays a
 * vertical blast animation, shakes the board when bound, and plays the horizontal explosion sound.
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
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.ui.SelfRemovingSpineActor;
import app.util.SoundManager;
import cn.lorrolix.jigsaw.utils.PointListHelper;

/**
 * 列爆炸
 * 
 */
public class VerticalExplosion extends MagicEffect{

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(9);
		int px = victim.posX;
		int py = victim.posY;
		// Cells are collected downward toward minY, then upward toward maxY, each starting one row
		// from the victim. An 8-row board therefore always yields 7 cells.
		for(int y = py - 1; y >= board.minY; y--){
			PointListHelper.addPoint(px, y, affectedCells);
			LevelBoard.getCell(elementMap, px, y);
		}
		for(int y = py + 1; y < board.maxY; y++){
			PointListHelper.addPoint(px, y, affectedCells);
			LevelBoard.getCell(elementMap, px, y);
		}
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.vertical;
	}

	@Override
	public void onPlay(Vector2 stagePosition, Stage stage) {
		{
			SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/eleHV","explodeV");
			spine.setPosition(stagePosition.x,stagePosition.y);
			stage.addActor(spine);
		}

		// The shake requires a bound element whose board is a GameScreen2, because of the cast.
		StageHolder stageHolder = element == null ? null : element.board;
		if(stageHolder!=null){
			((GameScreen2)stageHolder).shakeBoard();
		}

	}

	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.horizontal");
	}

}
