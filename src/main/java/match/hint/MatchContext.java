/*
 * Estimates what setting off a magic on a cell is worth. The magic's affected cells are read from
 * a local cell map, each element found adds its own score, and an element tied to an unfinished
 * target adds a fixed bonus on top. reset must run before scoring so that cells and targetCodes
 * match the current board; prepare alone refreshes only the targets.
 */
package match.hint;

import app.board.MagicFactory;
import app.bridge.MultiTask;
import app.judge.JudgeSlot;
import app.level.BoardElement;
import app.level.LevelBoard;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scores what a move would clear, for the hint and for the helpers that pick a target: each
 * element adds its score, and an element that counts toward an unfinished target adds a bonus
 * on top.
 */
public class MatchContext {
	public LevelBoard grid;
	/** A copy of the board's cells that the scoring reads. */
	public Map<GridPoint2, BoardElement> cells = new HashMap<>();
	/** The target codes still to be reached; prepare fills it. */
	public Set<String> targetCodes = new HashSet<>();

	public MatchContext(LevelBoard grid) {
		this.grid = grid;
	}

	/**
	 * Reads the targets that are not finished yet.
	 */
	public void prepare() {
		// Cleared first, so a target finished since the last call stops earning the bonus.
		targetCodes.clear();
		for (JudgeSlot slot : grid.levelInfo.targets) {
			if (!slot.isFinished()) targetCodes.add(slot.type);
		}
	}

	/**
	 * Takes a fresh copy of the board and of its unfinished targets.
	 */
	public void reset() {
		cells.clear();
		// Only cells inside the board's minX to maxX and minY to maxY range go into the map.
		androidx.appcompat.widget.g_2.copyCellsInRange(grid.cells, cells, grid.minX, grid.maxX, grid.minY, grid.maxY);
		prepare();
	}

	public int getElementScore(BoardElement element) {
		return element.getScore();
	}

	public boolean isTargetElement(BoardElement element) {
		return targetCodes.contains(element.getTargetCode()) || targetCodes.contains(element.getCode());
	}

	public int getTargetBonus() {
		return 50;
	}

	/**
	 * The score of the magic of the task (primary) set off on its cell (secondary).
	 */
	public int computeScore(MultiTask task) {
		BoardElement target = (BoardElement) task.secondary;
		// The magic looks up its affected cells in the map taken at the last reset, not in
		// grid.cells.
		List<GridPoint2> affected = MagicFactory.createMagic((MagicType) task.primary).getAffectedCells(cells, target, grid);
		int score = 0;
		// A null list scores 0, and positions with no element are skipped. For example, three
		// affected elements scoring 10 each, one of them a target element, give 10 + 10 + 10 + 50
		// = 80.
		if (affected != null) {
			for (GridPoint2 p : affected) {
				BoardElement element = cells.get(p);
				if (element == null) continue;
				score += getElementScore(element);
				if (isTargetElement(element)) score += getTargetBonus();
			}
		}
		return score;
	}

	/**
	 * Bonus groups of the hint's swap bonus, by element type (0: no bonus). Of the groups, only
	 * clear (20) and the six colour bombs (21 to 26) can be told from the bonus they earn.
	 */
	public static class SwitchMaps {
		public static final int[] $SwitchMap$cn$lorrolix$match3$core$enums$ElementType = new int[ElementType.values().length];

		static {
			int[] map = $SwitchMap$cn$lorrolix$match3$core$enums$ElementType;
			map[ElementType.clear.ordinal()] = 20;
			map[ElementType.sameA.ordinal()] = 21;
			map[ElementType.sameB.ordinal()] = 22;
			map[ElementType.sameC.ordinal()] = 23;
			map[ElementType.sameD.ordinal()] = 24;
			map[ElementType.sameE.ordinal()] = 25;
			map[ElementType.sameF.ordinal()] = 26;
		}
	}
}
