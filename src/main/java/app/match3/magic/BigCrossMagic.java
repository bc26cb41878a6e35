/*
 * Describes a cross-shaped blast three cells wide. getAffectedCells collects the three rows and
 * the three columns through the centre element, out to the board edges. onPlay layers horizontal,
 * vertical and bomb animations at the given position and shakes the board, and onPrepare plays two
 * sounds. Only the element's position and the board bounds decide which cells are hit.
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

public class BigCrossMagic extends MagicEffect {

	/**
	 * Rows cy-1, cy and cy+1 cover every column except cx, and columns cx-1, cx and cx+1 cover
	 * every row except cy, so the centre itself is never added. The four diagonal neighbours
	 * (cx±1, cy±1) go to addPoint once from a row loop and again from a column loop. For example,
	 * on a 9x9 board starting at 0 with the centre at (4,4), the rows make 3*8 calls and the
	 * columns 3*8, 48 in all.
	 */
	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> map, BoardElement first, LevelBoard board) {
		List<GridPoint2> list = new ArrayList<>();
		
		int cx = first.posX;
		int cy = first.posY;
		
		// The bounds are read once; every loop treats min as inclusive and max as exclusive.
		int minX = board.minX;
		int maxX = board.maxX;
		int minY = board.minY;
		int maxY = board.maxY;
		
		int x;
		int y;
		
		for (x = cx - 1; x >= minX; x--) {
			PointListHelper.addPoint(x, cy, list);
			LevelBoard.getCell(map, x, cy);
		}
		
		for (x = cx + 1; x < maxX; x++) {
			PointListHelper.addPoint(x, cy, list);
			LevelBoard.getCell(map, x, cy);
		}
		
		// Each extra row or column is guarded as a whole, so at an edge the cross loses that whole
		// line instead of stepping off the board.
		if(cy+1 < maxY){
			y = cy+1;
			for (x = cx - 1; x >= minX; x--) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
			
			for (x = cx + 1; x < maxX; x++) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
		}
		
		if(cy-1>=minY){
			y = cy-1;
			for (x = cx - 1; x >= minX; x--) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
			
			for (x = cx + 1; x <maxX; x++) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
		}
		
		for (y = cy - 1; y >= minY; y--) {
			PointListHelper.addPoint(cx, y, list);
			LevelBoard.getCell(map, cx, y);
		}
		
		for (y = cy + 1; y < maxY; y++) {
			PointListHelper.addPoint(cx, y, list);
			LevelBoard.getCell(map, cx, y);
		}
		
		if(cx+1 < maxX){
			x = cx+1;
			for (y = cy - 1; y >= minY; y--) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
			for (y = cy + 1; y < maxY; y++) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
		}
		
		if(cx-1>=minX){
			x = cx-1;
			for (y = cy - 1; y >= minY; y--) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
			for (y = cy + 1; y < maxY; y++) {
				PointListHelper.addPoint(x, y, list);
				LevelBoard.getCell(map, x, y);
			}
		}
		
		return list;
	}

	@Override
	public MagicType getMagicType() {
		return MagicType.bigCross;
	}

	@Override
	public void onPlay(Vector2 pos, Stage stage) {
		// Draws three horizontal streaks (at the centre and 82 units above and below) and three
		// vertical ones (at the centre and 76 units left and right). These are drawn whether or
		// not those rows and columns exist on the board.
		Actor boomHV = new SelfRemovingSpineActor("game/eleHV", "explodeH");
		boomHV.setPosition(pos.x, pos.y);
		stage.addActor(boomHV);
		
		boomHV = new SelfRemovingSpineActor("game/eleHV", "explodeH");
		boomHV.setPosition(pos.x, pos.y + 82);
		stage.addActor(boomHV);
		
		boomHV = new SelfRemovingSpineActor("game/eleHV", "explodeH");
		boomHV.setPosition(pos.x, pos.y - 82);
		stage.addActor(boomHV);
		
		boomHV = new SelfRemovingSpineActor("game/eleHV", "explodeV");
		boomHV.setPosition(pos.x, pos.y);
		stage.addActor(boomHV);
		
		boomHV = new SelfRemovingSpineActor("game/eleHV", "explodeV");
		boomHV.setPosition(pos.x + 76, pos.y);
		stage.addActor(boomHV);
		
		boomHV = new SelfRemovingSpineActor("game/eleHV", "explodeV");
		boomHV.setPosition(pos.x - 76, pos.y);
		stage.addActor(boomHV);
		
		// The bomb burst is added last, so scene2d draws it above the six streaks.
		Actor bomb = new SelfRemovingSpineActor("game/eleBomb", "explode");
		bomb.setPosition(pos.x, pos.y);
		stage.addActor(bomb);
		
		// The shake only happens when the inherited element and its board are set, and the board
		// must be a GameScreen2.
		if(element!=null && element.board!=null){
			((GameScreen2)element.board).shakeBoard();
		}
	}

	@Override
	public void onPrepare() {
		// Plays both the horizontal and the grid explosion sounds, which BigHorizontalMagic and
		// BigBombMagic each play on their own.
		SoundManager.playSound("game/sound.explode.horizontal");
		SoundManager.playSound("game/sound.explode.grid");
	}

}
