/*
 * Describes a bomb-style blast: it works out which board cells the blast reaches, reports its
 * magic type, and plays the sound and on-screen explosion. getAffectedCells uses only the centre
 * element's position and the board bounds. onPlay adds a one-shot Spine animation to the stage and
 * shakes the board when the inherited element and its board are set. onPrepare only plays a sound.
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

public class BigBombMagic extends MagicEffect {

	/**
	 * Returns the 6x6 square spanning columns cx-2..cx+3 and rows cy-2..cy+3, minus the 2x2 block
	 * at cx..cx+1, cy..cy+1, so at most 32 points. A point is kept only if it lies inside the
	 * board, with min bounds inclusive and max bounds exclusive. For example, with cx at minX the
	 * two left columns drop out, leaving 20 points.
	 */
	@Override
	public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> map, BoardElement first, LevelBoard board) {
		List<GridPoint2> list = new ArrayList<>();
		
		int cx = first.posX;
		int cy = first.posY;
		
		// The offsets are uneven on purpose: up and right reach three cells, down and left reach
		// two. This keeps the square centred on the 2x2 block whose lower-left cell is (cx, cy).
		int up1 = cy + 1;
		int up2 = cy + 2;
		int up3 = cy + 3;
		int down1 = cy - 1;
		int down2 = cy - 2;
		int left1 = cx - 1;
		int left2 = cx - 2;
		int right1 = cx + 1;
		int right2 = cx + 2;
		int right3 = cx + 3;
		
		// above and below
		if(up2<board.maxY){
			PointListHelper.addPoint(cx, up2, list);
		}
		if(up3<board.maxY){
			PointListHelper.addPoint(cx, up3, list);
		}
		if(right1<board.maxX && up2<board.maxY){
			PointListHelper.addPoint(right1, up2, list);
		}
		if(right1<board.maxX && up3<board.maxY){
			PointListHelper.addPoint(right1, up3, list);
		}
		
		if(down1>=board.minY){
			PointListHelper.addPoint(cx, down1, list);
		}
		if(down2>=board.minY){
			PointListHelper.addPoint(cx, down2, list);
		}
		if(right1<board.maxX && down1>=board.minY){
			PointListHelper.addPoint(right1, down1, list);
		}
		if(right1<board.maxX && down2>=board.minY){
			PointListHelper.addPoint(right1, down2, list);
		}
		
		// left and right
		if(left1>=board.minX){
			PointListHelper.addPoint(left1, cy, list);
		}
		if(left2>=board.minX){
			PointListHelper.addPoint(left2, cy, list);
		}
		if(left1>=board.minX && up1<board.maxY){
			PointListHelper.addPoint(left1, up1, list);
		}
		if(left2>=board.minX && up1<board.maxY){
			PointListHelper.addPoint(left2, up1, list);
		}
		
		if(right2<board.maxX){
			PointListHelper.addPoint(right2, cy, list);
		}
		if(right3<board.maxX){
			PointListHelper.addPoint(right3, cy, list);
		}
		if(right2<board.maxX && up1<board.maxY){
			PointListHelper.addPoint(right2, up1, list);
		}
		if(right3<board.maxX && up1<board.maxY){
			PointListHelper.addPoint(right3, up1, list);
		}
		
		// corners
		
		if(left1>=board.minX && up2<board.maxY){
			PointListHelper.addPoint(left1, up2, list);
		}
		if(left1>=board.minX && up3<board.maxY){
			PointListHelper.addPoint(left1, up3, list);
		}
		if(left2>=board.minX && up2<board.maxY){
			PointListHelper.addPoint(left2, up2, list);
		}
		if(left2>=board.minX && up3<board.maxY){
			PointListHelper.addPoint(left2, up3, list);
		}
		
		if(left1>=board.minX && down1>=board.minY){
			PointListHelper.addPoint(left1, down1, list);
		}
		if(left1>=board.minX && down2>=board.minY){
			PointListHelper.addPoint(left1, down2, list);
		}
		if(left2>=board.minX && down1>=board.minY){
			PointListHelper.addPoint(left2, down1, list);
		}
		if(left2>=board.minX && down2>=board.minY){
			PointListHelper.addPoint(left2, down2, list);
		}
		
		if(right2<board.maxX && up2<board.maxY){
			PointListHelper.addPoint(right2, up2, list);
		}
		if(right2<board.maxX && up3<board.maxY){
			PointListHelper.addPoint(right2, up3, list);
		}
		if(right3<board.maxX && up2<board.maxY){
			PointListHelper.addPoint(right3, up2, list);
		}
		if(right3<board.maxX && up3<board.maxY){
			PointListHelper.addPoint(right3, up3, list);
		}
		
		if(right2<board.maxX && down1>=board.minY){
			PointListHelper.addPoint(right2, down1, list);
		}
		if(right2<board.maxX && down2>=board.minY){
			PointListHelper.addPoint(right2, down2, list);
		}
		if(right3<board.maxX && down1>=board.minY){
			PointListHelper.addPoint(right3, down1, list);
		}
		if(right3<board.maxX && down2>=board.minY){
			PointListHelper.addPoint(right3, down2, list);
		}
		
		// Points come out in the order of the checks above (centre columns, centre rows, then
		// corners), not in a row-by-row scan.
		return list;
	}

	@Override
	public MagicType getMagicType() {
		return MagicType.bigBomb;
	}

	@Override
	public void onPlay(Vector2 pos, Stage stage) {
		// A new actor is built for every play and is positioned at pos before it is added to the
		// stage.
		Actor bomb = new SelfRemovingSpineActor("game/eleBomb", 1, null, "explode2", null);
		bomb.setPosition(pos.x, pos.y);
		stage.addActor(bomb);
		
		// element and its board belong to MagicEffect and may be unset, in which case the shake is
		// skipped. The cast requires the board to be a GameScreen2.
		if(element!=null && element.board!=null){
			((GameScreen2)element.board).shakeBoard();
		}
	}

	/**
	 * Only plays the grid-explosion sound and changes no board state.
	 */
	@Override
	public void onPrepare() {
		SoundManager.playSound("game/sound.explode.grid");
	}

}
