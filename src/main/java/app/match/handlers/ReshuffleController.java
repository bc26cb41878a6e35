/*
 * Shuffles the board's matchable elements until a match is possible. collectAndShuffle permutes
 * them over their own positions, filling swapMap (old to new) and targetByPos (new position to
 * element); reshuffle repeats it until the controller finds a possible match, writes the result
 * into the board and animates each element through the board centre to its new cell. The maps and
 * lists are fields reused by every shuffle.
 */
package app.match.handlers;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.level.BoardElement;
import app.level.ElementReleaseTask;
import app.level.LevelBoard;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import controllers.ReshuffleHost;
import app.util.DistanceUtil;
import app.util.SoundManager;
import app.util.StageUtil;
import cn.lorrolix.jigsaw.utils.PointMapHelper;

public class ReshuffleController implements ReshuffleHost {

	public StageHolder screen;

	public LevelBoard board;

	public ReshuffleController(StageHolder game) {
		this.screen = game;
		this.board = ((GameScreen2) game).gameData;

		elementsByPos = new HashMap<GridPoint2, BoardElement>();
		targetByPos = new HashMap<GridPoint2, BoardElement>();
	}

	public void showRefreshTip() {
		StageUtil.addSpineToStage("game/tips", "refresh", 360f, 640f, ((Group) screen).getStage());
	}

	public boolean reshuffle() {
		SoundManager.playSound("game/sound.element.resuffle");
		collectAndShuffle();

		int times = 0;
		// Gives up after the first shuffle plus 100 retries, returning false before any board cell
		// is rewritten or animated.
		while (!board.controller.hasPossibleMatch(targetByPos, board.minX, board.maxX, board.minY, board.maxY)) {
			collectAndShuffle();
			times++;
			if (times >= 100) {
				return false;
			}
		}

		// The board still holds every element at its old cell here, so all lookups by old position
		// finish before the next loop writes any new cell; writing in this loop could overwrite a
		// cell not yet read.
		ArrayList<BoardElement> elements = new ArrayList<BoardElement>();
		for (GridPoint2 key : swapMap.keySet()) {
			GridPoint2 value = swapMap.get(key);

			BoardElement element = board.getCellAt(key.x, key.y);
			element.posX = value.x;
			element.posY = value.y;

			elements.add(element);
		}
		for (BoardElement n : elements) {
			board.putCell(n.posX, n.posY, n);
		}
		
		//adjust moving cells
		board.movingCells.clear();
		board.movingCells.addAll(elements);

		for (BoardElement n : elements) {
			n.frozen = true;

			n.setOrigin(38f, 41f);
			
			// Grid centre with integer division: minX=0 and maxX=9 give ax=4, so mx = 4*76 - 38 =
			// 266.
			int ax = (n.level.maxX - n.level.minX)/2 + n.level.minX;
			int ay = (n.level.maxY - n.level.minY)/2 + n.level.minY;
			float mx = ax * 76f - 38f;
			float my = ay * 76f - 41f;
			float distance = DistanceUtil.moveDuration(mx, my,
					n.posX * 76f, n.posY * 82f, 900f);
			// The pause at the centre fills what the inbound move leaves of 0.8 seconds: distance
			// 0.3 gives dl 0.5, and 0.8 or more gives no pause.
			float dl = 0.8f - distance;
			if(dl < 0) {
				dl = 0;
			}
			float dl2 = distance / 2;
			Action act = Actions.sequence(Actions.parallel(
					Actions.moveTo(mx, my, distance),
					Actions.scaleTo(0.5f, 0.5f, distance, Interpolation.exp5)
					), Actions.delay(dl), Actions.parallel(
							Actions.moveTo(n.posX * 76f, n.posY
									* 76f, distance, Interpolation.exp5),
							Actions.sequence(
									Actions.scaleTo(1.5f, 1.5f, dl2, Interpolation.exp5),
									Actions.scaleTo(1f, 1f, dl2, Interpolation.exp5)
									))
					, Actions.run(new ElementReleaseTask(n)));

			n.addAction(act);
		}

		showRefreshTip();
		return true;
	}

	public Map<GridPoint2, GridPoint2> swapMap = new HashMap<GridPoint2, GridPoint2>();

	public List<GridPoint2> freePositions = new ArrayList<GridPoint2>();

	public List<BoardElement> elementsToShuffle = new ArrayList<BoardElement>();

	public Map<GridPoint2, BoardElement> elementsByPos;
	
	public Map<GridPoint2, BoardElement> targetByPos;
	
	/**
	 * Only elements where isMatchable() is true are shuffled, and only among their own positions, so
	 * other cells keep their places.
	 */
	public void collectAndShuffle() {
		freePositions.clear();
		elementsToShuffle.clear();
		elementsByPos.clear();
		targetByPos.clear();

		androidx.appcompat.widget.g_2.copyCellsInRange(board.cells, elementsByPos, 0, board.width, 0, board.maxY);

		for (int y = board.minY; y < board.maxY; y++) {
			for (int x = board.minX; x < board.maxX; x++) {
				BoardElement element = (BoardElement) PointMapHelper.getValueAt(x, y, elementsByPos);
				if (element == null || element.isMatchable() == false)
					continue;

				element.posX = x;
				element.posY = y;
				elementsToShuffle.add(element);
				freePositions.add(new GridPoint2(element.posX, element.posY));
			}
		}

		swapMap.clear();
		// Drawing each target from the shrinking free list without replacement makes a
		// permutation: with three elements the first draws from three positions and the last takes
		// the one left.
		for (BoardElement e : elementsToShuffle) {
			int len = freePositions.size();
			int index = MathUtils.random(0, len - 1);
			GridPoint2 pos = freePositions.remove(index);

			swapMap.put(new GridPoint2(e.posX, e.posY), new GridPoint2(pos));

			e.posX = pos.x;
			e.posY = pos.y;
			
			targetByPos.put(pos, e);
		}
	}
}
