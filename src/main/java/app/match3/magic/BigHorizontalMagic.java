/*
 * Describes a blast that clears three full rows: the centre element's row except its own column,
 * plus the rows directly above and below when they lie on the board. onPlay draws three horizontal
 * streaks and shakes the board, and onPrepare plays the horizontal explosion sound.
 */
package app.match3.magic;

import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.MagicEffect;
import app.level.result.GameScreen2;
import app.ui.SelfRemovingSpineActor;
import app.util.SoundManager;
import cn.lorrolix.jigsaw.utils.PointListHelper;

public class BigHorizontalMagic extends MagicEffect{

	/**
	 * Unlike the centre row, the rows above and below add column px explicitly before sweeping
	 * left and right, so they come out complete. For example, on a board with columns 0..8 and
	 * rows starting at 0, a centre of (4,0) gives 8 points in row 0 and 9 in row 1, with row -1
	 * skipped: 17 in all. The capacity of 9 is only a starting size.
	 */
	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> map, BoardElement first, LevelBoard board) {
		List<GridPoint2> list = new ArrayList<>(9);
		
		int px = first.posX;
		int py = first.posY;
		
		int x,y;
		
		// Column px is skipped in the victim's row because the loops start at px-1 and px+1.
		y = py;
		
		for (x = px - 1; x >= board.minX; x--) {
			PointListHelper.addPoint(x, y, list);
			LevelBoard.getCell(map, x, y);
		}

		for (x = px + 1; x < board.maxX; x++) {
			PointListHelper.addPoint(x, y, list);
			LevelBoard.getCell(map, x, y);
		}

		// Each neighbour row is skipped as a whole when it lies off the board; max is exclusive
		// and min inclusive.
		if (py + 1 < board.maxY) {
			y = py + 1;
			PointListHelper.addPoint(px, y, list);
			LevelBoard.getCell(map, px, y);
			for (x = px - 1; x >= board.minX; x--) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}

			for (x = px + 1; x < board.maxX; x++) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
		}
		
		if (py - 1 >= board.minY) {
			y = py - 1;
			PointListHelper.addPoint(px, y, list);
			LevelBoard.getCell(map, px, y);
			for (x = px - 1; x >= board.minX; x--) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}

			for (x = px + 1; x < board.maxX; x++) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
		}
		
		return list;
	}

	@Override
	public MagicType getMagicType() {
		return MagicType.bigHorizontal;
	}

	@Override
	public void onPlay(Vector2 pos,Stage stage) {
		// Streaks go at pos and 82 units above and below it, whether or not those rows exist on
		// the board.
		Actor boomH = new SelfRemovingSpineActor("game/eleHV", "explodeH");
		boomH.setPosition(pos.x, pos.y);
		stage.addActor(boomH);
		
		boomH = new SelfRemovingSpineActor("game/eleHV", "explodeH");
		boomH.setPosition(pos.x, pos.y + 82);
		stage.addActor(boomH);
		
		boomH = new SelfRemovingSpineActor("game/eleHV", "explodeH");
		boomH.setPosition(pos.x, pos.y - 82);
		stage.addActor(boomH);
		
		// The shake is skipped when element or its board is unset, and otherwise requires a
		// GameScreen2 board.
		if(element!=null && element.board!=null){
			((GameScreen2)element.board).shakeBoard();
		}
	}

	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.horizontal");
	}

}
