/*
 * Cross effect that marks the victim's whole row and column, but not the victim's own cell. onPlay
 * layers a horizontal and a vertical blast animation at the same point and shakes the board.
 * onPrepare plays the horizontal explosion sound.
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
 * 十字爆炸
 * 
 */
public class CrossExplosion extends MagicEffect{
	
	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(18);
		int px = victim.posX;
		int py = victim.posY;
		//left
		for(int x = px - 1; x >= board.minX; x--){
			PointListHelper.addPoint(x, py, affectedCells);
			LevelBoard.getCell(elementMap, x, py);
		}
		//right
		for(int x = px + 1; x < board.maxX; x++){
			PointListHelper.addPoint(x, py, affectedCells);
			LevelBoard.getCell(elementMap, x, py);
		}
		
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
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.cross;
	}

	@Override
	public void onPlay(Vector2 stagePosition, Stage stage) {
		{
			// The horizontal animation is added first, so it sits beneath the vertical one on the
			// stage.
			SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/eleHV","explodeH");
			spine.setPosition(stagePosition.x,stagePosition.y);
			stage.addActor(spine);
		}
		{
			SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/eleHV","explodeV");
			spine.setPosition(stagePosition.x,stagePosition.y);
			stage.addActor(spine);
		}

		// The shake requires a bound element whose board is a GameScreen2, because of the cast.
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
