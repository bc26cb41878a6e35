/*
 * Bomb effect that marks a diamond-like patch around the victim, plays a bomb Spine animation with
 * a board shake, and plays the grid explosion sound.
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
 * 炸弹爆炸
 * 
 */
public class BombExplosion extends MagicEffect{

	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> elementMap, BoardElement victim,
			LevelBoard board) {
		List<GridPoint2> affectedCells = new ArrayList<GridPoint2>(12);
		int px = victim.posX;
		int py = victim.posY;
		// Every in-bounds cell is tested against the blast shape, so clipping at the board edges
		// needs no extra checks. The cost grows with board size rather than blast size.
		for(int x = board.minX; x< board.maxX; x++){
			for(int y = board.minY; y< board.maxY; y++){
				int dx = x - px;
				// A cell is hit if it lies in the 3x3 square around the victim, which includes the
				// victim itself, or sits exactly two steps away in the same column or row.
				// Mid-board that is 9 + 4 = 13 cells. With the victim at (3,3), (3,5) passes and
				// (5,4) fails.
				if(Math.abs(dx) <= 1 && Math.abs(y - py) <= 1 || x == px && Math.abs(y - py) == 2 || y == py && Math.abs(dx) == 2){
					PointListHelper.addPoint(x, y, affectedCells);
				}
			}	
		}
		return affectedCells;
	}
	
	@Override
	public MagicType getMagicType() {
		return MagicType.bomb;
	}

	@Override
	public void onPlay(Vector2 stagePosition, Stage stage) {
		{
			SelfRemovingSpineActor spine = new SelfRemovingSpineActor("game/eleBomb","explode");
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
		SoundManager.playSound("game/sound.explode.grid");
	}

}
