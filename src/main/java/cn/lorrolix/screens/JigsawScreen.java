/*
 * Runs one jigsaw round on a libGDX stage: the picture is split into pieces, dealt onto a 6×8
 * board of 108-pixel cells a few at a time, dragged and snapped, and the round completes only when
 * the pool is empty, 48 pieces are on the board and each sits on its own cell. Each drop snaps the
 * piece or its whole joined group, recomputes groupingList, flashes on a new join, reorders
 * drawing and calls checkNext, which either finishes the round or deals more pieces once no loose
 * piece is left. Piece textures are built lazily, one per frame from beforeRender, in initQueue
 * order. Progress is saved through JigsawDataHelper on quit or finish and restored by
 * loadProgress, and a first or faster finish is also submitted. jigsawDefine must be set by
 * setContextMap before initProperties and initScreenUIs, since both read it.
 */
package cn.lorrolix.screens;

import app.util.DistanceUtil;
import app.util.GdxUtils;
import app.util.MiscUtils;
import app.util.SoundManager;
import app.util.StringUtils;
import app.util.LogUtil;

import app.bridge.BannerUtil;

import app.level.SpineActorFactory;

import app.ui.SpineActor;

import app.ui.views.GameHudHolder;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.jigsaw.entities.JigsawDefine;
import cn.lorrolix.jigsaw.restful.entities.JigsawInfo;
import cn.lorrolix.jigsaw.restful.entities.JigsawSystem;
import cn.lorrolix.jigsaw.utils.JigsawDataHelper;
import cn.lorrolix.jigsaw.utils.JigsawHelper;
import cn.lorrolix.jigsaw.utils.JigsawSubmitHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jigsaw.JigsawCoreGroup;
import jigsaw.JigsawInfoProgress;
import jigsaw.JigsawPieceView;
import jigsaw.JigsawShadowGroup;

import dialogs.LeaderboardDialog;
import dialogs.RetryDialog;
import dialogs.SuccessDialog;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class JigsawScreen extends VScreen {
	public static final String key_jigsawDefine = "jigsawDefine";

	public JigsawDefine jigsawDefine;
	/**
	 * Pieces already dealt onto the board; tiles holds the shuffled pieces still waiting to be
	 * dealt.
	 */
	public List<JigsawPieceView> currTiles;
	public List<JigsawPieceView> tiles;
	/**
	 * Pixel-space snap targets built by initJigsaw: 6 columns by 9 rows, including one row at y =
	 * -108 below the board.
	 */
	public List<GridPoint2> nearPoints;
	/**
	 * Grouping from the last drop, compared with a freshly computed one to detect new joins.
	 */
	public List<List<JigsawPieceView>> groupingList;
	public JigsawInfoProgress progress;
	public boolean canTouch;
	public GameHudHolder ui = new GameHudHolder();
	public boolean modified;
	public boolean currentFinished;
	/**
	 * Seconds counted since startTimmer while not paused; added to progress.lastUpdated for the
	 * shown and saved time.
	 */
	public float deltaTime;
	public boolean paused;
	public boolean labelMoved;
	public boolean clickedReview;

	public JigsawScreen(VGame game) {
		super(game);

		groupingList = new ArrayList<List<JigsawPieceView>>();
		modified = false;
		paused = true;
	}

	/**
	 * 添加拖拽监听者
	 *
	 * @param tile
	 */
	private void addDragListener(final JigsawPieceView tile) {
		// Installed as a capture listener so the piece handles the gesture before its children;
		// touchDown decides canTouch, which pan and touchUp then obey.
		tile.addCaptureListener(new ActorGestureListener() {
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				if (!canTouch) return;

				//移动组id中的所有tile
				List<JigsawPieceView> list = findGroupList(tile);
				if (list != null) {
					for (JigsawPieceView m : list) {
						m.moveBy(deltaX, deltaY);
					}
				} else {
					tile.moveBy(deltaX, deltaY);
				}
			}

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer,
								  int button) {
				// canTouch is decided afresh on every touch, so a lock from an earlier touch does
				// not carry over.
				canTouch = true;
				if (currentFinished) {
					canTouch = false;
				}

				//所在组达到10个方块且其中有方块已在正确位置时禁止操作
				List<JigsawPieceView> list = findGroupList(tile);

				// A group of 10 or more pieces with any member on its correct cell is locked; e.g.
				// a 12-piece group with one placed piece cannot be dragged, while a 9-piece group
				// always can.
				if (list != null && list.size() >= 10) {
					for (JigsawPieceView m : list) {
						if (m.gridPosition.equals(m.info.grid)) {
							canTouch = false;
							break;
						}
					}

				}

				if (canTouch) {
					if (list != null) {
						for (JigsawPieceView m : list) {
							m.setShadowImageVisible(false);
							m.setCoreImageVisible(false);
							m.toFront();
							// Lifts the dragged pieces 50 pixels over 0.05 s; the snap on touchUp
							// brings them back onto a cell.
							m.addAction(Actions.moveBy(0, 50, 0.05f));
						}
					} else {
						tile.setShadowImageVisible(true);
						tile.setCoreImageVisible(true);
						tile.toFront();
						tile.addAction(Actions.moveBy(0, 50, 0.05f));
					}
				}
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (canTouch) {
					dragedTile = tile;
					//将组id中的所有tile吸附到离自己中心最近的网格上
					List<JigsawPieceView> list = findGroupList(dragedTile);
					if (list != null) {
						for (JigsawPieceView m : list) {
							moveToNearestPoint(m);
						}
					} else {
						moveToNearestPoint(tile);
					}

					// The new grouping is computed after snapping, so it reflects the final cells
					// of the moved pieces.
					List<List<JigsawPieceView>> newGroupingList = JigsawHelper.findGroupingList(currTiles);
					//尝试组队
					boolean arrive = checkArriveTargetPoint(tile, groupingList, newGroupingList);
					if (arrive) {
						showMatchAnimation(dragedTile);
					}
					// Stored before checkToFront and checkNext, which both read groupingList.
					groupingList = newGroupingList;
					checkToFront();

					//判断tile是否要显示侧面
					checkShowThickness();

					//继续下一关
					checkNext();

					//有移动则打标记
					modified = true;
				}

				// Runs even when the touch was refused, so no shadow stays visible after any
				// release.
				hideAllTilesShadow();
			}

		});
	}

	/**
	 * A join is detected either by more pieces being grouped or by fewer groups existing. E.g. old
	 * [2] and new [3] gives 2 < 3; old [2,3] and new [5] keeps the total at 5 but the count drops
	 * from 2 to 1, which is a merge.
	 */
	private boolean checkArriveTargetPoint(JigsawPieceView tile, List<List<JigsawPieceView>> oldGrouping,
			List<List<JigsawPieceView>> newGrouping) {
		int oldCount = getSize(oldGrouping);
		int newCount = getSize(newGrouping);
		return oldCount < newCount || oldGrouping.size() > newGrouping.size();//组队成功
	}

	/**
	 * Adds the piece to the content layer, its core to the thickness layer and its shadow to the
	 * shadow layer, placing both at the piece's position first so the layers line up.
	 */
	private void addTile(JigsawPieceView tile) {
		addToInitQueue(tile);
		ui.starGroup.addActor(tile);

		Actor core = tile.core;
		if (core != null) {
			core.setPosition(tile.getX(), tile.getY());
			ui.roleGroup.addActor(tile.core);
		}

		Actor shadow = tile.shadow;
		if (shadow != null) {
			shadow.setPosition(tile.getX(), tile.getY());
			ui.moveGroup.addActor(tile.shadow);
		}

		addDragListener(tile);
	}

	public List<JigsawPieceView> initQueue = new ArrayList<JigsawPieceView>();

	/**
	 * Keeps the queue ordered by the piece's own grid x + y, so pieces nearer the grid origin get
	 * their textures first; e.g. grid (0,0) sorts before (2,1). Collections.sort is stable, so
	 * ties keep their insertion order.
	 */
	private void addToInitQueue(JigsawPieceView tile) {
		if (!initQueue.contains(tile)) {
			initQueue.add(tile);
			Collections.sort(initQueue, new Comparator<JigsawPieceView>() {
				@Override
				public int compare(JigsawPieceView o1, JigsawPieceView o2) {
					GridPoint2 p1 = o1.info.grid;
					GridPoint2 p2 = o2.info.grid;
					int n1 = p1.x + p1.y;
					int n2 = p2.x + p2.y;
					return n1 - n2;
				}
			});
		}
	}

	/**
	 * Handles at most one queued piece per call, spreading the per-pixel work over frames.
	 */
	private void checkInitJigsawTiles() {
		if (initQueue.size() > 0) {
			JigsawPieceView tile = initQueue.remove(0);
			// The highlighted flag keeps a piece's texture from being built twice.
			if (!tile.highlighted) {
				tile.highlighted = true;

				JigsawPieceView.TextureActor textureActor = tile.textureActor;
				TextureRegion textureRegion = GdxUtils.getTextureRegion("jigsawCore/" + textureActor.owner.info.name);

				long t1 = System.currentTimeMillis();
				Pixmap source = JigsawHelper.getInstance().getPixmap(textureRegion.getTexture());
				long du1 = System.currentTimeMillis() - t1;

				long t2 = System.currentTimeMillis();
				Pixmap pixmap = new Pixmap(textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), Pixmap.Format.RGBA8888);
				Color color = new Color();

				// For each pixel of the piece's core region that is not transparent, copies the
				// colour found at the matching spot in the owner's mask; transparent source pixels
				// are skipped and not drawn.
				for (int i = 0; i < pixmap.getWidth(); i++) {
					for (int j = 0; j < pixmap.getHeight(); j++) {
						int sourceColor = source.getPixel(textureRegion.getRegionX() + i, textureRegion.getRegionY() + j);
						Color.rgba8888ToColor(color, sourceColor);
						if (color.a > 0) {
							int maskX = textureActor.owner.region.getRegionX() + i + (int) (textureActor.owner.info.origin.x + textureActor.owner.info.position.x);
							// The y offset subtracts origin, position and anchor from the region
							// height, so the mask lookup counts y from the opposite edge to x.
							int maskY = textureActor.owner.region.getRegionY() + j + (textureActor.owner.region.getRegionHeight() - (int) (textureActor.owner.info.origin.y + textureActor.owner.info.position.y + textureActor.owner.info.anchor.y));
							int maskColor = textureActor.owner.mask.getPixel(maskX, maskY);
							pixmap.drawPixel(i, j, maskColor);
						}
					}
				}
				long du2 = System.currentTimeMillis() - t2;
				textureActor.texture = new Texture(pixmap);
				textureActor.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				// The pixmap is only needed until the texture is uploaded, so it is freed here.
				pixmap.dispose();
				LogUtil.debug("JigsawTile.init() - u1=" + du1 + ",u2=" + du2);
			}
			// Registers the texture with JigsawHelper so disposeTextures in initJigsaw frees it
			// later.
			JigsawHelper.getInstance().addNeedDisposeTexture(tile.textureActor.texture);
		}
	}

	//判断是否需要下一组方块
	private void checkNext() {
		boolean currentCompleted = isCurrentFinished();
		if (currentCompleted) {
			//当前已完成
			setCanTouch(false);
			currentFinished = true;
			// Both times are read before saveCurrentProgress, which rewrites the stored used time
			// and the finished flag.
			final long originalUsedTime = progress.jigsawInfo.getUsedTime();
			final long usedTime = (long) deltaTime + progress.lastUpdated;
			// Taken before saveCurrentProgress marks the puzzle finished, so it reflects the state
			// before this completion.
			boolean isFirst = !progress.jigsawInfo.isFinished();
			boolean xserFirst = saveCurrentProgress();
			// Submits on the first finish or when saveCurrentProgress reports a new best time.
			if (isFirst || xserFirst) {
				submit();
			}
			showSuccessAnimation();

			//延时弹出通关对话框
			paused = true;
			stage.addAction(delay(1.5f, run(new Runnable() {
				@Override
				public void run() {
					showSuccess(originalUsedTime, usedTime);
				}
			})));

		} else if (needFillNextTiles()) {
			//发牌
			stage.addAction(delay(0.2f, run(new Runnable() {
				@Override
				public void run() {
					fillNextTiles();
				}
			})));
		}
	}

	/**
	 * Recomputes groupingList from currTiles and sets each piece's core visibility from a
	 * membership test against that fresh grouping.
	 */
	private void checkShowThickness() {
		//根据分组情况显示核心图，隐藏侧面图
		//判断tile是否要显示侧面
		groupingList = JigsawHelper.findGroupingList(currTiles);
		for (JigsawPieceView tile : currTiles) {
			if (!androidx.appcompat.widget.g_2.anyGroupContains(groupingList, tile)) {
				tile.setCoreImageVisible(true);
			} else {
				tile.setCoreImageVisible(false);
			}
		}
	}

	/**
	 * 根据当前网格点调整各个tile的优先级
	 */
	private void checkToFront() {
		//先将优先级都置零
		for (JigsawPieceView tile : currTiles) {
			// Loose pieces get 0 and grouped pieces get their group size, so on a shared cell the
			// loose piece sorts first.
			tile.index = 0;
		}
		//将所在组的所有tile优先级置一样
		for (List<JigsawPieceView> group : groupingList) {
			for (JigsawPieceView tile : group) {
				tile.index = group.size();
			}
		}

		//将各个点上的tile的优先级排序
		for (int x = 0; x < 6; x++) {
			for (int y = 0; y < 8; y++) {
				List<JigsawPieceView> targetTiles = JigsawHelper.findTileByCurrPoint(x, y, currTiles);
				// Only cells holding more than one piece need reordering; the piece with the
				// lowest index is drawn on top, e.g. a loose piece over one from a 3-piece group.
				if (targetTiles != null && targetTiles.size() > 1) {
					Collections.sort(targetTiles, new Comparator<JigsawPieceView>() {
						public int compare(JigsawPieceView t1, JigsawPieceView t2) {
							return t1.index - t2.index;
						}
					});
					targetTiles.get(0).toFront();
				}
			}
		}
	}

	/**
	 * Deals when every on-board piece belongs to a group. E.g. 4 pieces in groups [2,2] gives 4 -
	 * 4 = 0 and deals; an empty board gives 0 - 0 and also deals, which is how the first batch
	 * appears.
	 */
	private boolean needFillNextTiles() {
		//判断当前屏幕还有多少tile处于未分组状态，当这些tile的数量<=0时，触发发牌
		int count = 0;
		for (List<JigsawPieceView> list : groupingList) {
			count += list.size();
		}

		return currTiles.size() - count <= 0;
	}

	//填充下一组方块
	private void fillNextTiles() {
		if (tiles.size() > 0) {
			// Deals at most 4 pieces; with 3 left in the pool only 3 are dealt.
			int count = Math.min(tiles.size(), 4);
			List<JigsawPieceView> list = JigsawHelper.getInstance().getCandidateTiles(count, tiles, currTiles);
			tiles.removeAll(list);
			currTiles.addAll(list);
			// Free cells are shuffled so new pieces land in random places; there must be at least
			// as many free cells as pieces dealt.
			List<GridPoint2> spacePoints = JigsawHelper.findSpacePoints(currTiles);
			Collections.shuffle(spacePoints);
			for (int i = 0; i < list.size(); i++) {
				JigsawPieceView tile = list.get(i);
				GridPoint2 spacePoint = spacePoints.get(i);

				tile.gridPosition = spacePoint;
				// Cells are converted to pixels by 108; the piece starts transparent and at scale
				// 0, then fades in over 0.1 s and grows over 0.2 s.
				tile.setPosition(spacePoint.x * 108, spacePoint.y * 108);
				tile.getColor().a = 0;
				tile.setScale(0F);
				Action action = sequence(parallel(alpha(1, 0.1f), scaleTo(1, 1, 0.2f)));
				tile.addAction(action);

				tile.core = new JigsawCoreGroup(tile.info);
				tile.shadow = new JigsawShadowGroup(tile.info);

				tile.setCoreImageVisible(true);
				tile.hideShadow();
				addTile(tile);
			}
		}
	}

	/**
	 * Returns the first group containing the piece, or null when it is loose; callers treat null
	 * as a single-piece move.
	 */
	private List<JigsawPieceView> findGroupList(JigsawPieceView tile) {
		for (List<JigsawPieceView> list : groupingList) {
			if (list.contains(tile)) {
				return list;
			}
		}
		return null;
	}

	//判断是否完全完成
	private boolean isCurrentFinished() {
		// Requires the pool to be empty and all 8 × 6 = 48 pieces on the board before checking
		// cells, so a partly dealt board never counts as finished.
		if (tiles.size() == 0 && currTiles.size() == 8 * 6) {
			for (JigsawPieceView tile : currTiles) {
				if (!tile.gridPosition.equals(tile.info.grid)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	private void hideAllTilesShadow() {
		for (JigsawPieceView tile : currTiles) {
			tile.hideShadow();
		}
	}

	//加载当前进度
	private void loadProgress() {
		// Keys are the cells pieces were saved on and values are each piece's own grid, matching
		// how saveCurrentProgress writes the map; the value picks the piece from the pool and the
		// key places it.
		Map<GridPoint2, GridPoint2> map = progress.progressMap;
		if (map != null && map.size() > 0) {
			for (GridPoint2 original : map.keySet()) {
				GridPoint2 current = map.get(original);
				JigsawPieceView tile = JigsawHelper.findTile(current.x, current.y, tiles);
				// Entries whose piece is no longer in the pool are skipped.
				if (tile != null) {
					tiles.remove(tile);
					currTiles.add(tile);
					tile.gridPosition = original;
					tile.setPosition(original.x * 108, original.y * 108);
					tile.core = new JigsawCoreGroup(tile.info);
					tile.shadow = new JigsawShadowGroup(tile.info);
					tile.hideShadow();
					addTile(tile);
				}
			}
		}

		// Runs even when nothing was restored, so groupingList is always recomputed from the
		// loaded board.
		checkShowThickness();
	}

	private int getSize(List<List<JigsawPieceView>> list) {
		int count = 0;
		for (List<JigsawPieceView> l : list) {
			count += l.size();
		}
		return count;
	}

	private void hidePreview() {
		ui.targetsGroup.setVisible(false);
	}

	/**
	 * Frees textures from any earlier puzzle before splitting the new image, then builds the snap
	 * points and shuffles the pool so dealing order is random.
	 */
	private void initJigsaw() {
		long t1 = System.currentTimeMillis();
		JigsawHelper.getInstance().disposeTextures();
		long du1 = System.currentTimeMillis() - t1;

		//分割图片
		TextureRegion textureRegion = GdxUtils.getTextureRegion(jigsawDefine.getImage());
		long t2 = System.currentTimeMillis();
		tiles = JigsawHelper.getInstance().split(textureRegion);
		long du2 = System.currentTimeMillis() - t2;
		long du3 = System.currentTimeMillis() - t1;

		LogUtil.info("initJigsaw() -disposeTextures used " + du1 + " ms, split used " + du2 + " ms, all used " + du3);

		//初始化工作
		for (int i = -1; i < 8; i++) {
			for (int j = 0; j < 6; j++) {
				nearPoints.add(new GridPoint2(j * 108, i * 108));
			}
		}

		Collections.shuffle(tiles);
	}

	//刷新Tile方块在场景中的位置
	private void moveToNearestPoint(JigsawPieceView tile) {
		// Snaps by the piece's centre, not its corner, so a piece dropped past the middle of a
		// cell moves into it.
		GridPoint2 nearestPoint = JigsawHelper.findNearestPoint(new Vector2(tile.getX(Align.center), tile.getY(Align.center)), nearPoints);
		tile.gridPosition = nearestPoint;
		// findNearestPoint returns the cell, not pixels, so the move scales it by 108; the
		// isCurrentFinished check compares gridPosition with info.grid as is.
		tile.addAction(sequence(moveTo(nearestPoint.x * 108, nearestPoint.y * 108, 0.2f)));
	}

	public JigsawPieceView dragedTile;

	private void postProcessUI() {
		GdxUtils.alignActorToStage(ui.tapGroup, stage, Align.top);
		GdxUtils.alignActorToStage(ui.titleGroup, stage, Align.bottom);
	}

	/**
	 * Keeps the finished flag and best time but saves an empty progress map, clears the board
	 * layers and re-runs setup, so checkNext deals a fresh first batch onto an empty board.
	 */
	private void redo() {
		JigsawInfo jigsawInfo = progress.jigsawInfo;
		jigsawInfo.setFinished(true);

		Map<GridPoint2, GridPoint2> map = new HashMap<GridPoint2, GridPoint2>();
		JigsawInfoProgress newProcess = new JigsawInfoProgress();
		newProcess.jigsawInfo = jigsawInfo;
		newProcess.progressMap = map;
		JigsawDataHelper.getInstance().saveJigsawInfoProgress(newProcess);

		ui.starGroup.clearChildren();
		ui.moveGroup.clearChildren();
		ui.roleGroup.clearChildren();

		initProperties();
		setLabel();
		initJigsaw();
		checkNext();
		startTimmer();
	}

	/**
	 * Returns true on a first finish or on a finish faster than the stored time; then the stored
	 * best becomes this time and lastUpdated is reset to 0. E.g. best 120, finish in 90: 90 is
	 * stored and true returned. Otherwise the best is kept and lastUpdated holds the elapsed time
	 * so the timer resumes from it.
	 */
	private boolean saveCurrentProgress() {
		JigsawInfo jigsawInfo = progress.jigsawInfo;

		long originalUsedTime = jigsawInfo.getUsedTime();
		long usedTime = (long) deltaTime + progress.lastUpdated;
		boolean isFirst = !jigsawInfo.isFinished();
		if (isFirst && currentFinished || !isFirst && originalUsedTime > usedTime && currentFinished) {
			isFirst = true;
			originalUsedTime = usedTime;
			usedTime = 0l;
		} else {
			isFirst = false;
		}

		// Once set, the finished flag is never cleared here.
		jigsawInfo.setFinished(currentFinished ? true : (jigsawInfo.isFinished() ? true : false));
		jigsawInfo.setUsedTime(originalUsedTime);

		Map<GridPoint2, GridPoint2> map = new HashMap<GridPoint2, GridPoint2>();
		for (JigsawPieceView m : currTiles) {
			// Maps the cell each piece sits on to its own grid; this is the layout loadProgress
			// reads back.
			map.put(m.gridPosition, m.info.grid);
		}

		JigsawInfoProgress newProcess = new JigsawInfoProgress();
		newProcess.jigsawInfo = jigsawInfo;
		newProcess.progressMap = map;
		newProcess.lastUpdated = usedTime;
		JigsawDataHelper.getInstance().saveJigsawInfoProgress(newProcess);

		// Refreshes the aggregate totals only when the stored best changed.
		if (isFirst) {
			JigsawSystem jigsawSystem = JigsawDataHelper.getInstance().getJigsawSystem();
			jigsawSystem.setFinishedCount(JigsawDataHelper.getInstance().getFinishedCount());
			jigsawSystem.setTotalUsedTime(JigsawDataHelper.getInstance().getTotalUsedTime());
			JigsawDataHelper.getInstance().saveJigsawSystem(jigsawSystem);
		}
		return isFirst;
	}

	private void setLabel() {
		JigsawInfo jigsawInfo = progress.jigsawInfo;

		// Shows the best time only for a finished puzzle with a positive stored time; used times
		// are seconds, hence the × 1000 to milliseconds.
		if (jigsawInfo.isFinished() && jigsawInfo.getUsedTime() > 0) {
			ui.contentGroup.setVisible(true);
			ui.levelLabel.setText(MiscUtils.formatTimeMinutes(jigsawInfo.getUsedTime() * 1000));
			// labelMoved records that the time group was shifted down, so it is shifted back up by
			// the same 30 pixels.
			if (labelMoved) {
				ui.openGroup.moveBy(0, 30);
				labelMoved = false;
			}
		} else {
			ui.contentGroup.setVisible(false);
			ui.openGroup.moveBy(0, -30);
			labelMoved = true;
		}
		ui.moveLabel.setText("00:00");
	}

	private void showMatchAnimation(JigsawPieceView tile) {
		Vector2 pos = new Vector2(tile.getWidth() / 2, tile.getHeight() / 2);
		tile.localToStageCoordinates(pos);

		//显示当前tile和与之连接的tile的flash效果
		List<JigsawPieceView> list = JigsawHelper.findMatchNearbyTiles(tile, currTiles);
		// Flashes every neighbour the helper reports as matching, then the dropped piece itself.
		if (list != null && list.size() > 0) {
			for (JigsawPieceView m : list) {
				m.playFlash(0.2f, 0.2f);
			}
		}
		tile.playFlash(0.2f, 0.2f);
	}

	private void showPreview() {
		ui.bgImage.setDrawable(GdxUtils.getRegionDrawable(jigsawDefine.getImage()));
		ui.targetsGroup.setVisible(true);
	}

	/**
	 * Replaces the board with the puzzle's animation when one is defined, otherwise with the full
	 * image sized to the 648 × 864 board.
	 */
	private void showSpine() {
		String spineStr = jigsawDefine.getSpine();
		if (StringUtils.isNotEmpty(spineStr)) {
			SpineActor spineActor = SpineActorFactory.createSpineActor(spineStr, "idle", true);
			ui.starGroup.clearChildren();
			ui.starGroup.addActor(spineActor);
			GdxUtils.centerInParent(spineActor);
		} else {
			String imageStr = jigsawDefine.getImage();
			if (StringUtils.isNotEmpty(imageStr)) {
				Actor actor = GdxUtils.createImage(imageStr);
				actor.setSize(6 * 108.0F, 8 * 108.0F);
				ui.starGroup.clearChildren();
				ui.starGroup.addActor(actor);
				GdxUtils.centerInParent(actor);
			}
		}

		ui.titleGroup.setVisible(true);
	}

	private void showSuccess(final long originalUsedTime, final long usedTime) {
		SoundManager.playSound("common/sound.game.success");

		showSpine();
		ui.closeButton.setVisible(true);
		// Re-enables touch and opens the dialog 2 s after the spine appears; closing the dialog
		// refreshes the best-time label.
		stage.addAction(sequence(delay(2f), run(new Runnable() {
			public void run() {
				setCanTouch(true);
				((SuccessDialog) new SuccessDialog(usedTime, originalUsedTime).build(stage))
						.setCloseCallback(new Runnable() {
							public void run() {
								setLabel();
							}
						});
			}
		})));
	}

	/**
	 * Each piece's flash is delayed by its distance from grid (0,0) times 0.1, so the flashes
	 * spread out from that corner.
	 */
	private void showSuccessAnimation() {
		for (JigsawPieceView tile : currTiles) {
			GridPoint2 pos = tile.info.grid;
			tile.playFlash(DistanceUtil.distance(0, 0, pos.x, pos.y) * 0.1f, 0.5f);
		}
	}

	/**
	 * The timer starts 2 s later, and deltaTime is cleared then so time spent before it is not
	 * counted.
	 */
	private void startTimmer() {
		stage.addAction(delay(2f, run(new Runnable() {
			public void run() {
				deltaTime = 0;
				paused = false;
			}
		})));
	}

	private void submit() {

		JigsawInfo jigsawInfo = progress.jigsawInfo;
		// Marks the puzzle finished before submitting so the submitted info shows completion.
		jigsawInfo.setFinished(true);

		JigsawSubmitHelper.submitJigsawInfoProgress(jigsawInfo);
		JigsawSystem jigsawSystem = JigsawDataHelper.getInstance().getJigsawSystem();
		JigsawSubmitHelper.submitJigsawSystem(jigsawSystem);

	}

	private void updateTime(float delta) {
		if (!paused) {
			deltaTime += delta;
		}
		// The label is refreshed every frame, even while paused, from saved plus running seconds.
		ui.moveLabel.setText(MiscUtils.formatTimeMinutes((progress.lastUpdated + (long) deltaTime) * 1000));
	}

	@Override
	public void beforeRender(float delta) {
		// Builds at most one piece texture per frame before the time update.
		checkInitJigsawTiles();
		updateTime(delta);
	}

	@Override
	public void bindListeners() {
		ui.closeButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// The button bound to "retry" asks for confirmation; only on retry is the board
				// marked modified and restarted.
				RetryDialog dialog = new RetryDialog().build(stage);
				dialog.onRetry = new Runnable() {
					public void run() {
						modified = true;
						ui.titleGroup.setVisible(false);
						redo();
					}
				};
			}
		});

		ui.retryButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// The leaderboard pauses the timer and restores the earlier paused state on close,
				// so a paused timer stays paused.
				final boolean originalPause = paused;
				paused = true;
				LeaderboardDialog dialog = new LeaderboardDialog(jigsawDefine.getId()).build(stage);
				dialog.setX(-dialog.getWidth());
				// The dialog starts one width off the left edge and slides in over 0.2 s.
				dialog.addAction(Actions.sequence(Actions.moveBy(dialog.getWidth(), 0.2F)));
				dialog.setCloseCallback(new Runnable() {
					@Override
					public void run() {
						paused = originalPause;
					}
				});

			}
		});

		ui.nextButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				hidePreview();
				// When the preview was opened by the review button, this only closes it; otherwise
				// it is the pre-game preview and the round begins.
				if (clickedReview) {
					clickedReview = false;
				} else {
					loadProgress();
					checkNext();
					startTimmer();
				}
			}
		});

		ui.musicButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				clickedReview = true;
				showPreview();
			}
		});

		ui.quitButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// Saves only if a piece was moved and the round is unfinished, since a finish has
				// already saved.
				if (modified && !currentFinished) {
					saveCurrentProgress();
				}
				game.goScreen(MainScreen.class);
			}
		});

		ui.soundButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// Leaves for the main screen without saving progress.
				game.goScreen(MainScreen.class);
			}
		});

	}

	@Override
	public void initAudios() {
		SoundManager.playMusic("music.game.bg");
	}

	@Override
	public void initProperties() {
		// Resets per-visit state; progress is reloaded from storage for the current jigsawDefine
		// id.
		currTiles = new ArrayList<>();
		nearPoints = new ArrayList<>();
		// Pieces still queued from an earlier visit hold pixmaps that initJigsaw disposes.
		initQueue.clear();

		progress = JigsawDataHelper.getInstance().getJigsawInfoProgress(jigsawDefine.getId());

		paused = true;
		deltaTime = 0;

		modified = false;
		currentFinished = false;
		canTouch = false;
		labelMoved = false;
		clickedReview = false;
	}

	@Override
	public void initScreenUIs() {
		// Several fields are bound to actors with different names, e.g. closeButton to "retry" and
		// nextButton to "start"; the listeners follow these bindings.
		this.bindUI("ui/screen/jigsaw_screen.xml");
		ui.levelLabel = stage.getRoot().findActor("label_best");
		ui.moveLabel = stage.getRoot().findActor("label_used");
		ui.contentGroup = stage.getRoot().findActor("bestGroup");
		ui.titleGroup = stage.getRoot().findActor("bottomGroup");
		ui.starGroup = stage.getRoot().findActor("contentGroup");
		Group infoGroup = stage.getRoot().findActor("infoGroup");
		ui.targetsGroup = stage.getRoot().findActor("previewGroup");
		ui.moveGroup = stage.getRoot().findActor("shadowGroup");
		ui.roleGroup = stage.getRoot().findActor("thicknessGroup");
		ui.tapGroup = stage.getRoot().findActor("topGroup");
		ui.openGroup = stage.getRoot().findActor("usedGroup");
		Image jigsawBg = stage.getRoot().findActor("jigsawBg");
		ui.bgImage = stage.getRoot().findActor("previewJigsawImg");

		ui.quitButton = stage.getRoot().findActor("close");
		ui.retryButton = stage.getRoot().findActor("leaderboard");
		ui.soundButton = stage.getRoot().findActor("next");
		ui.musicButton = stage.getRoot().findActor("preview");
		ui.closeButton = stage.getRoot().findActor("retry");
		ui.nextButton = stage.getRoot().findActor("start");

		setLabel();

		postProcessUI();
		initJigsaw();

		ui.titleGroup.setVisible(false);

		JigsawInfoProgress progress = this.progress;
		// A completed puzzle is shown solved with no timer; no saved layout shows the preview and
		// waits for the start button; a saved layout resumes at once.
		if (progress.completed) {
			currentFinished = true;
			loadProgress();
			showSuccessAnimation();
			stage.addAction(Actions.delay(2f, Actions.run(new Runnable() {
				public void run() {
					showSpine();
				}
			})));
		} else {
			Map<GridPoint2, GridPoint2> map = progress.progressMap;
			if (map == null || map.isEmpty()) {
				showPreview();
			} else {
				loadProgress();
				checkNext();
				startTimmer();
			}
		}

		// The banner background shows only when the shared flag is unset, and the flag flips on
		// each entry.
		setShowBannerBg(!BannerUtil.isBannerShown());
		BannerUtil.setBannerShown(!BannerUtil.isBannerShown());
	}

	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		// A null map or a missing key leaves jigsawDefine unchanged.
		if (contextMap == null) {
			return;
		}

		if (contextMap.containsKey(key_jigsawDefine)) {
			jigsawDefine = VUtil.getObjectValue(contextMap, key_jigsawDefine, null, JigsawDefine.class);
		}
	}
}
