/*
 * Row blast. It marks every cell in the victim's row except the victim's own, plays a horizontal
 * blast animation, shakes the board when bound, and plays the horizontal explosion sound.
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
 * 行爆炸
 * 
 */
public class HorizontalExplosion extends MagicEffect{

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(9);
		int px = victim.posX;
		int py = victim.posY;
		// Cells are collected leftward, then rightward, each starting one step from the victim. On
		// a 9-column board with the victim at x = minX, the left loop adds nothing and the right
		// loop adds 8 cells.
		for(int x = px - 1; x >= board.minX ; x--){
			PointListHelper.addPoint(x, py, affectedCells);
			LevelBoard.getCell(elementMap, x, py);
		}
		for(int x = px + 1; x < board.maxX; x++){
			PointListHelper.addPoint(x, py, affectedCells);
			LevelBoard.getCell(elementMap, x, py);
		}
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.horizontal;
	}

	@Override
	public void onPlay(Vector2 stagePosition, Stage stage) {
		{
			SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/eleHV","explodeH");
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
