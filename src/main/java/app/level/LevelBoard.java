/*
 * Holds the mutable state of one level's board: cell maps, effect and queue lists, busy flags,
 * bounds and move tracking. The constructor reads the size from the level data and clamps the
 * selectable area to at most 9 by 9. It parses each layer whose name starts with "roads" into
 * movement maps keyed by start cell. It then builds the JudgeState from the pass condition and
 * creates the MatchFinder last. Lookups read cells, blockers, bonuses and road pieces.
 * isSelectable and canOperate combine the busy flags with the explode and moving lists to decide
 * whether input may act.
 */
package app.level;

import app.action.DropPathHelper;
import app.board2.UnionCoveringLayer;
import app.bridge.ActorHolder;
import app.bridge.DataHolder2;
import app.ui.SpineActor;
import app.effects.KaraActor;
import app.effects.MagicTrail;
import app.effects.StarActor;
import app.model.BoardCell;
import app.judge.JudgeState;
import app.model.MatchEffect;
import app.model.Stats;
import app.ui.views.PanelBinder;
import model.CameraPosition;
import model.CameraTarget;
import app.util.LogUtil;

import cn.lorrolix.jigsaw.utils.PointMapHelper;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.entity.PassCondition;
import cn.lorrolix.match3.help.HelpContainer;

import com.badlogic.gdx.math.GridPoint2;

import game.element.BirdNestElement;
import game.element.CokeMachine;
import game.element.FallingItem;
import game.element.HardFruitsElement;
import game.element.LifebuoyElement;
import game.element.MagicHatElement;
import game.element.Statue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelBoard {

	public boolean swapping;
	public List<KaraActor> bonuses;
	public HelpContainer helpContainer;
	/**
	 * When this list is non-empty, only the cells it contains can be selected.
	 */
	public List<GridPoint2> targetPoints;
	public Map<GridPoint2, BoardElement> cells;
	public Map<GridPoint2, Bubble> blockers;
	public int comboCount;
	public Map<GridPoint2, LockTile> locks;
	/**
	 * CoveringActor writes null into this map on removal, so entries may have null values.
	 */
	public Map<GridPoint2, CoveringActor> coveringActors;
	public boolean waiting;
	public Map<GridPoint2, ElementInfo> elements;
	public boolean animating;
	public Map<String, app.level.BoardCell> roadPieces;
	public List<UnionCoveringLayer.UnionCoveringGroup> extras;
	public CameraTarget touchPoint;
	public boolean inputBlocked;
	public Runnable onComplete;
	public boolean aborted;
	public int totalMoves;
	/**
	 * Every pending match effect; while any is present canOperate is false, and isInExplode scans
	 * each effect's explodeElements.
	 */
	public List<MatchEffect> explodes = new ArrayList<>();
	public List<MatchEffect> pendingExplodes = new ArrayList<>();
	public List<BoardElement> movingCells = new ArrayList<>();
	public List<MagicTrail> effects = new ArrayList<>();
	public List<StarActor> rewards = new ArrayList<>();
	/**
	 * Any entry here makes every cell unselectable in isSelectable.
	 */
	public List<BoardElement> waitingCells = new ArrayList<>();
	public List<BoardElement> matchCells = new ArrayList<>();
	public List<Statue> newItems = new ArrayList<>();
	public List<Statue> removedItems = new ArrayList<>();
	public List<MagicHatElement> jigsawPieces = new ArrayList<>();
	public List<LifebuoyElement> cageTargets = new ArrayList<>();
	public List<LifebuoyElement> iceTargets = new ArrayList<>();
	public List<CokeMachine> spawnQueue = new ArrayList<>();
	public List<CokeMachine> spawnedQueue = new ArrayList<>();
	public List<HardFruitsElement> hardFruits = new ArrayList<>();
	public List<BirdNestElement> flyingItems = new ArrayList<>();
	public List<FallingItem> collectedItems = new ArrayList<>();
	public boolean hintShown = false;
	public Map<GridPoint2, Integer> pointScores = new HashMap<>();
	public List<BoardElement> processedBirds = new ArrayList<>();
	public List<BoardElement> sameElements = new ArrayList<>();
	public List<BoardElement> resetQueue = new ArrayList<>();
	public boolean chainSoundEnabled;
	/**
	 * Maps a covering count to the delay the next covering exploded at that count will carry; each
	 * explode adds 0.1.
	 */
	public Map<Integer, Float> coveringScores = new HashMap<>();
	public Map<GridPoint2, Float> cellDelays = new HashMap<>();
	public Map<GridPoint2, SpineActor> tileStates = new HashMap<>();
	public int comboTimer = 0;
	public boolean stopped = false;
	public boolean skipAnimation = false;
	public boolean locked = false;
	/**
	 * 是否并发执行
	 */
	public boolean parallel = true;
	/**
	 * 统计信息
	 */
	public Stats stats = new Stats();
	public LevelDataDefinition levelData;
	public int level;
	public int width;
	public int height;
	public int minX;
	public int minY;
	public int maxX;
	public int maxY;
	public long startTime;
	public boolean ready;
	public boolean settling;
	public boolean over;
	public boolean checking;
	public long lastUpdate;
	public long stepTime;
	public PanelBinder resources;
	public DataHolder2 uiSkin;
	public ActorHolder roadData;
	public PassCondition passCondition;
	public JudgeState levelInfo;
	public MatchFinder controller;
	public PKGameListener screen;

	public LevelBoard(PKGameListener game, LevelDataDefinition levelData) {
		this.screen = game;
		this.levelData = levelData;
		this.level = levelData.getLevel();
		this.width = this.levelData.getSizeX();
		this.height = this.levelData.getSizeY();
		this.minX = 0;
		this.minY = 0;
		// The selectable bounds are half-open and capped at 9; a 12-wide board allows columns 0 to
		// 8, while a 7-wide board allows 0 to 6.
		this.maxX = this.width > 9 ? 9 : this.width;
		this.maxY = this.height > 9 ? 9 : this.height;
		this.startTime = System.currentTimeMillis();
		this.ready = false;
		this.settling = false;
		this.over = false;
		this.checking = false;
		this.comboTimer = 0;
		this.lastUpdate = System.currentTimeMillis();
		this.stepTime = System.currentTimeMillis();
		System.currentTimeMillis();

		// 数据清理
		this.movingCells.clear();
		this.explodes.clear();
		this.pendingExplodes.clear();

		// The helper receives this board before roads, judge state and controller are set, so only
		// the fields assigned above are filled at this point.
		this.resources = (PanelBinder) new DropPathHelper(this).second;
		this.uiSkin = (DataHolder2) this.resources.fourthImage;
		// 获取道路的初始化数据
		LevelDataDefinition levelData0 = this.levelData;
		List<String> layerNames = levelData0.getLayerNames();
		Map<String, Map<GridPoint2, BoardCell>> roadDataMap = new HashMap<>();
		Map<String, GridPoint2> startMap = new HashMap<>();
		Map<String, GridPoint2> endMap = new HashMap<>();
		// Each roads layer is read in two passes: first to locate its entry and exit, then to
		// record each cell's next cell.
		for (String layerName : layerNames) {
			if (layerName.startsWith("roads")) {
				Map<GridPoint2, BoardCell> roadData = new HashMap<>();
				GridPoint2 startPoint = null;
				GridPoint2 endPoint = null;
				// 第一遍遍历地图，找到入口，出口
				for (int py = 0; py < levelData0.getSizeY(); py++) {
					for (int px = 0; px < levelData0.getSizeX(); px++) {
						String value = levelData0.getLayerValue(px, py, layerName);
						if ("T_UP".equals(value) || "T_DOWN".equals(value) || "T_LEFT".equals(value) || "T_RIGHT".equals(value)) {
							startPoint = new GridPoint2(px, py);
						} else if ("B_UP".equals(value) || "B_DOWN".equals(value) || "B_LEFT".equals(value) || "B_RIGHT".equals(value)) {
							endPoint = new GridPoint2(px, py);
						}
					}
				}
				// 第二遍遍历地图，记录道路格子移动信息
				for (int py = 0; py < levelData0.getSizeY(); py++) {
					for (int px = 0; px < levelData0.getSizeX(); px++) {
						String value = levelData0.getLayerValue(px, py, layerName);
						if (value != null) {
							// UP points to y + 1, so y grows upward here; for example, UP at (3,2)
							// leads to (3,3). T_ cells also move, while B_ exit cells and unknown
							// values get no entry.
							if ("UP".equals(value) || "T_UP".equals(value)) {
								roadData.put(new GridPoint2(px, py), new BoardCell(new GridPoint2(px, py + 1), value));
							} else if ("DOWN".equals(value) || "T_DOWN".equals(value)) {
								roadData.put(new GridPoint2(px, py), new BoardCell(new GridPoint2(px, py - 1), value));
							} else if ("LEFT".equals(value) || "T_LEFT".equals(value)) {
								roadData.put(new GridPoint2(px, py), new BoardCell(new GridPoint2(px - 1, py), value));
							} else if ("RIGHT".equals(value) || "T_RIGHT".equals(value)) {
								roadData.put(new GridPoint2(px, py), new BoardCell(new GridPoint2(px + 1, py), value));
							}
						}
					}
				}
				// 添加到地图中
				roadDataMap.put(startPoint.x + "," + startPoint.y, roadData);
				startMap.put(startPoint.x + "," + startPoint.y, startPoint);
				endMap.put(startPoint.x + "," + startPoint.y, endPoint);
			}
		}
		// The three maps share the "x,y" entry key: tertiary holds the movement maps, primary the
		// entries and secondary the exits.
		this.roadData = new ActorHolder(14);
		this.roadData.tertiary = roadDataMap;
		this.roadData.primary = startMap;
		this.roadData.secondary = endMap;

		this.passCondition = this.levelData.getPassCondition();

		this.levelInfo = new JudgeState();
		this.levelInfo.level = this.level;
		this.levelInfo.moveCount = 0;
		this.levelInfo.moveLimit = this.passCondition.getMoveLimit();
		// Moves left starts at the full limit, and the targets are copied into a new list so later
		// edits do not touch the pass condition's list.
		this.levelInfo.movesLeft = this.levelInfo.moveLimit;
		this.levelInfo.targets = new ArrayList<>(this.passCondition.getTargets());

		// The controller is created last, after every field above is assigned.
		this.controller = new MatchFinder(this);
	}

	/**
	 * Uses the board the cell points to. It returns false for a null cell, a board that is not
	 * ready, a frozen or settled cell, a cell in a pending explode or moving, or any waiting cell.
	 * It also returns false outside the half-open bounds or outside a non-empty targetPoints list.
	 */
	public static boolean isSelectable(BoardElement cell) {
		if (cell == null) return false;
		LevelBoard board = cell.level;

		// Check if the board is ready and not busy
		if (!board.ready || cell.frozen || cell.settled || board.isInExplode(cell) || board.movingCells.contains(cell) || board.waitingCells.size() > 0) {
			return false;
		}

		// Check bounds
		if (cell.posX < board.minX || cell.posX >= board.maxX || cell.posY < board.minY || cell.posY >= board.maxY) {
			return false;
		}

		// Check if target-filtered
		if (board.targetPoints != null && board.targetPoints.size() > 0 && !board.targetPoints.contains(new GridPoint2(cell.posX, cell.posY))) {
			return false;
		}

		return true;
	}

	public static BoardElement getCell(Map<GridPoint2, BoardElement> elements, int x, int y) {
		return PointMapHelper.getValueAt(x, y, elements);
	}

	/**
	 * Returns null before lookup for any point outside the half-open range [minX, maxX) by [minY,
	 * maxY).
	 */
	public static BoardElement getCellInRange(Map<GridPoint2, BoardElement> elements, int x, int y, int minX, int maxX, int minY, int maxY) {
		if (x < minX || x >= maxX || y < minY || y >= maxY) {
			return null;
		}
		return PointMapHelper.getValueAt(x, y, elements);
	}

	/**
	 * Appending here blocks canOperate until the effect is taken out of explodes again.
	 */
	public MatchEffect addExplodeInfo(BoardElement touchElement, List<BoardElement> matchElements, boolean auto) {
		MatchEffect information = new MatchEffect();
		information.touchElement = touchElement;
		information.matchElements = matchElements;
		information.auto = auto;
		this.explodes.add(information);
		LogUtil.info("buildAndPutExplodeInfomation() - touchElement=" + touchElement + ",matchElements=" + matchElements + ",information=" + information);
		return information;
	}

	/**
	 * Unlike isSelectable, this ignores waitingCells but also requires no swap and no settling in
	 * progress.
	 */
	public boolean canOperate() {
		return this.ready && !this.swapping && !this.settling && this.movingCells.isEmpty() && this.explodes.isEmpty();
	}

	public Bubble getBlocker(int x, int y) {
		Map<GridPoint2, Bubble> blockers = this.blockers;
		if (blockers == null) {
			// Returns null when the blockers map has not been set yet.
			return null;
		}
		return PointMapHelper.getValueAt(x, y, blockers);
	}

	/**
	 * 以触摸点为中心的范围，限制在棋盘内
	 */
	public CameraPosition getAreaRect(CameraTarget point) {
		// The window reaches 4 cells left and down and 5 right and up, clipped to the board; for
		// example, point (2,7) on a 9 by 9 board gives x from 0 to 7 and y from 3 to 9.
		int left = point.x - 4;
		int right = point.x + 5;
		int bottom = point.y - 4;
		int top = point.y + 5;
		CameraPosition range = new CameraPosition();
		range.startX = left < 0 ? 0 : left;
		range.endX = right > this.width ? this.width : right;
		range.startY = bottom < 0 ? 0 : bottom;
		range.endY = top > this.height ? this.height : top;
		return range;
	}

	public BoardElement getCellAt(int x, int y) {
		return getCell(this.cells, x, y);
	}

	public app.level.BoardCell getRoadPiece(int x, int y) {
		// Road pieces are keyed by an "x,y" string, so roadPieces must be set before this is
		// called.
		return this.roadPieces.get(x + "," + y);
	}

	/**
	 * A linear scan that returns the first bonus at the position, or null if there are none or
	 * none match.
	 */
	public KaraActor getBonus(int x, int y) {
		List<KaraActor> list = this.bonuses;
		if (list != null && list.size() > 0) {
			for (KaraActor bonus : this.bonuses) {
				GridPoint2 position = bonus.position;
				if (position != null && position.x == x && position.y == y) {
					return bonus;
				}
			}
		}
		return null;
	}

	public boolean isInExplode(BoardElement cell) {
		for (MatchEffect effect : this.explodes) {
			if (effect.explodeElements.contains(cell)) {
				return true;
			}
		}
		return false;
	}

	public void putCell(int x, int y, BoardElement cell) {
		// Any cell already at this point is replaced.
		this.cells.put(new GridPoint2(x, y), cell);
	}

	/**
	 * The board's idle clock restarts whenever play starts or stops.
	 */
	public void updateState() {
		this.lastUpdate = System.currentTimeMillis();
	}

	public void setParallel2(boolean parallel) {
		this.parallel = parallel;
		LogUtil.info("setParallel() - parallel=" + parallel);
	}

}
