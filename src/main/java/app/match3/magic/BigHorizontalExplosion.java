/*
 * Clears the victim's column and, where they exist, the columns directly left and right of it.
 * getAffectedCells walks down and then up the victim's own column, then does the same for the
 * right column and the left column, each time starting one row away from the victim. onPlay spawns
 * three vertical blast Spine animations and shakes the board if the effect is attached to an
 * element. onPrepare plays the horizontal explosion sound.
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
 * 三列爆炸
 * 
 */
public class BigHorizontalExplosion extends MagicEffect{

	/**
	 * The victim's column and the columns either side of it, minus the victim's own cell. Bounds
	 * are min-inclusive and max-exclusive. Example: on an 8-row board with the victim mid-board,
	 * that is 7 + 8 + 8 = 23 cells.
	 */
	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(9);
		int px = victim.posX;
		int py = victim.posY;
		//down
		for(int y = py - 1; y >= board.minY; y--){
			PointListHelper.addPoint(px, y, affectedCells);
			LevelBoard.getCell(elementMap, px, y);
		}
		//up
		for(int y = py + 1; y < board.maxY; y++){
			PointListHelper.addPoint(px, y, affectedCells);
			LevelBoard.getCell(elementMap, px, y);
		}
		
		//right
		int nx;
		// When the victim sits in the last column this whole side block is skipped. nx is then
		// reused for the left side below.
		if((nx = px + 1) < board.maxX){
			// Unlike the centre column, a side column includes the victim's own row. With px=3 and
			// py=4 on an 8-row board, columns 2 and 4 each contribute all 8 cells.
			PointListHelper.addPoint(nx, py, affectedCells);
			LevelBoard.getCell(elementMap, nx, py);
			//down
			for(int y = py - 1; y >= board.minY; y--){
				PointListHelper.addPoint(nx, y, affectedCells);
				LevelBoard.getCell(elementMap, nx, y);
			}
			//up
			for(int y = py + 1; y < board.maxY; y++){
				PointListHelper.addPoint(nx, y, affectedCells);
				LevelBoard.getCell(elementMap, nx, y);
			}
		}
		
		//left
		if((nx = px - 1) >= board.minX){
			PointListHelper.addPoint(nx, py, affectedCells);
			LevelBoard.getCell(elementMap, nx, py);
			//down
			for(int y = py - 1; y >= board.minY; y--){
				PointListHelper.addPoint(nx, y, affectedCells);
				LevelBoard.getCell(elementMap, nx, y);
			}
			//up
			for(int y = py + 1; y < board.maxY; y++){
				PointListHelper.addPoint(nx, y, affectedCells);
				LevelBoard.getCell(elementMap, nx, y);
			}
		}
		
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.bigHorizontal;
	}

	@Override
	public void onPlay(Vector2 stagePosition, Stage stage) {
		{
			SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/eleHV","explodeV");
			spine.setPosition(stagePosition.x,stagePosition.y);
			stage.addActor(spine);
		}
		{
			SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/eleHV","explodeV");
			// The side animations are offset by 76 stage units to the right and to the left of the
			// centre. They share the centre's y.
			spine.setPosition(stagePosition.x+76,stagePosition.y);
			stage.addActor(spine);
		}
		{
			SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/eleHV","explodeV");
			spine.setPosition(stagePosition.x-76,stagePosition.y);
			stage.addActor(spine);
		}

		// The shake only happens when the effect is bound to an element with a board. The cast
		// means that board must be a GameScreen2, otherwise a ClassCastException is thrown.
		StageHolder levelScreen = element == null ? null : element.board;
		if(levelScreen!=null){
			((GameScreen2)levelScreen).shakeBoard();
		}
	}

	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.horizontal");
	}

}
