/*
 * Builds and queries a 6-by-8 jigsaw board, with x running 0..5 and y running 0..7. A lazily
 * created singleton reads a layout template once into infoMap, one JigsawPieceInfo per home cell.
 * split turns a texture region into one JigsawPieceView per cell, all sharing a pixmap cached per
 * texture until disposeTextures releases it along with any registered textures. Static helpers
 * compare each piece's current cell (gridPosition) with its home cell (info.grid) to find
 * correctly joined neighbours and clusters. getCandidateTiles grows a random connected set of home
 * cells from a border cell or from an existing selection.
 */
package cn.lorrolix.jigsaw.utils;

import app.guide.util.GameUtils;
import app.util.DistanceUtil;
import app.util.LogUtil;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jigsaw.JigsawPieceInfo;
import jigsaw.JigsawPieceView;

public class JigsawHelper {
	private static JigsawHelper instance;
	/**
	 * Home cell to piece layout, filled once by init with 48 entries; lookups with fresh
	 * GridPoint2 keys work because GridPoint2 compares by x and y.
	 */
	public Map<GridPoint2, JigsawPieceInfo> infoMap = new HashMap();
	/**
	 * Textures registered for release; disposeTextures disposes each non-null one and then empties
	 * the list.
	 */
	public List<Texture> needDisposeTextures = new ArrayList();
	//pixmap cache map.
	public Map<Texture, Pixmap> texturePixmapMap = new HashMap();

	/**
	 * Flood-fills from tile through pieces that sit in an adjacent current cell and whose home
	 * cell is offset the same way, appending each to result. The start tile is added too, reached
	 * back from its first joined neighbour, so a lone tile leaves result empty and a joined pair
	 * yields both. result doubles as the visited set, which keeps the recursion from cycling.
	 */
	public static void findAllMatchNearbyTiles(JigsawPieceView tile, List<JigsawPieceView> tiles, List<JigsawPieceView> result) {
		//find up|down|left|right matched tiles.
		List<JigsawPieceView> targetTiles = JigsawHelper.findTileByCurrPoint(tile.gridPosition.x, tile.gridPosition.y + 1, tiles);
		List<JigsawPieceView> targetTiles2 = JigsawHelper.findTileByCurrPoint(tile.gridPosition.x, tile.gridPosition.y - 1, tiles);
		List<JigsawPieceView> targetTiles3 = JigsawHelper.findTileByCurrPoint(tile.gridPosition.x - 1, tile.gridPosition.y, tiles);
		List<JigsawPieceView> targetTiles4 = JigsawHelper.findTileByCurrPoint(tile.gridPosition.x + 1, tile.gridPosition.y, tiles);
		for (JigsawPieceView targetTile : targetTiles) {
			// Example: a tile with home (2,3) at current cell (4,5) joins a piece at current (4,6)
			// only if that piece's home is (2,4).
			if (targetTile.info.grid.x == tile.info.grid.x && targetTile.info.grid.y == tile.info.grid.y + 1) {
				if (!result.contains(targetTile)) {
					result.add(targetTile);
					findAllMatchNearbyTiles(targetTile,tiles,result);
					break;
				}
			}
		}
		for (JigsawPieceView targetTile : targetTiles2) {
			if (targetTile.info.grid.x == tile.info.grid.x && targetTile.info.grid.y == tile.info.grid.y - 1) {
				if (!result.contains(targetTile)) {
					result.add(targetTile);
					findAllMatchNearbyTiles(targetTile,tiles,result);
					break;
				}
			}
		}
		for (JigsawPieceView targetTile : targetTiles3) {
			if (targetTile.info.grid.x == tile.info.grid.x - 1 && targetTile.info.grid.y == tile.info.grid.y) {
				if (!result.contains(targetTile)) {
					result.add(targetTile);
					findAllMatchNearbyTiles(targetTile,tiles,result);
					break;
				}
			}
		}
		for (JigsawPieceView targetTile : targetTiles4) {
			if (targetTile.info.grid.x == tile.info.grid.x + 1 && targetTile.info.grid.y == tile.info.grid.y) {
				if (!result.contains(targetTile)) {
					result.add(targetTile);
					findAllMatchNearbyTiles(targetTile,tiles,result);
					break;
				}
			}
		}
	}

	/**find corner points */
	public static List<GridPoint2> findCornerPoints(List<GridPoint2> points) {
		List<GridPoint2> result = new ArrayList();
		for (GridPoint2 p : points) {
			// Corners of the board, whose largest x is 5 and largest y is 7.
			if ((p.x == 0 && p.y == 0) || (p.x == 0 && p.y == 7) || (p.x == 5 && p.y == 0) || (p.x == 5 && p.y == 7)) {
				result.add(p);
			}
		}
		return result;
	}

	/**find pixTiles to group list */
	public static List<List<JigsawPieceView>> findGroupingList(List<JigsawPieceView> pixTiles) {
		// Splits pixTiles into clusters of correctly joined pieces, skipping any tile already
		// placed in a cluster as a new start. A piece with no joined neighbour forms no group, so
		// every returned list holds at least two tiles and unjoined tiles appear in no list.
		List<List<JigsawPieceView>> result = new ArrayList();
		List<JigsawPieceView> selected = new ArrayList();
		for (JigsawPieceView c : pixTiles) {
			if (!selected.contains(c)) {
				selected.add(c);
				List<JigsawPieceView> matches = new ArrayList();
				findAllMatchNearbyTiles(c, pixTiles, matches);
				if (matches.size() > 0) {
					result.add(matches);
					for (JigsawPieceView t : matches) {
						if (!selected.contains(t)) {
							selected.add(t);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Non-recursive form of the same test: returns every piece in the four adjacent current cells
	 * whose home cell lies in the matching direction, possibly empty, without the start tile
	 * itself.
	 */
	public static List<JigsawPieceView> findMatchNearbyTiles(JigsawPieceView tile, List<JigsawPieceView> tiles) {
		List<JigsawPieceView> result = new ArrayList();
		//find up|down|left|right matched tiles.
		List<JigsawPieceView> targetTiles = JigsawHelper.findTileByCurrPoint(tile.gridPosition.x, tile.gridPosition.y + 1, tiles);
		List<JigsawPieceView> targetTiles2 = JigsawHelper.findTileByCurrPoint(tile.gridPosition.x, tile.gridPosition.y - 1, tiles);
		List<JigsawPieceView> targetTiles3 = JigsawHelper.findTileByCurrPoint(tile.gridPosition.x - 1, tile.gridPosition.y, tiles);
		List<JigsawPieceView> targetTiles4 = JigsawHelper.findTileByCurrPoint(tile.gridPosition.x + 1, tile.gridPosition.y, tiles);
		for (JigsawPieceView targetTile : targetTiles) {
			if (targetTile.info.grid.x == tile.info.grid.x && targetTile.info.grid.y == tile.info.grid.y + 1) {
				result.add(targetTile);
			}
		}
		for (JigsawPieceView targetTile : targetTiles2) {
			if (targetTile.info.grid.x == tile.info.grid.x && targetTile.info.grid.y == tile.info.grid.y - 1) {
				result.add(targetTile);
			}
		}
		for (JigsawPieceView targetTile : targetTiles3) {
			if (targetTile.info.grid.x == tile.info.grid.x - 1 && targetTile.info.grid.y == tile.info.grid.y) {
				result.add(targetTile);
			}
		}
		for (JigsawPieceView targetTile : targetTiles4) {
			if (targetTile.info.grid.x == tile.info.grid.x + 1 && targetTile.info.grid.y == tile.info.grid.y) {
				result.add(targetTile);
			}
		}
		return result;
	}

	/**
	 * Copies home cells, not current cells, so candidate selection works on the solved layout.
	 */
	private static List<GridPoint2> toGPList(List<JigsawPieceView> tiles) {
		List<GridPoint2> result = new ArrayList();
		for (JigsawPieceView t : tiles) {
			result.add(new GridPoint2(t.info.grid.x, t.info.grid.y));
		}
		return result;
	}

	/**
	 * Grows actualSelected from the whole frontier: gathers the free neighbours of every start,
	 * picks one at random, moves it from points into actualSelected and starts, and recurses until
	 * size is reached or the frontier is empty. Both points and starts are modified in place.
	 */
	private static void findNearbyPoints(List<GridPoint2> points, List<GridPoint2> starts, int size, List<GridPoint2> actualSelected) {
		List<GridPoint2> targetSelected = new ArrayList();
		for (GridPoint2 start : starts) {
			// No selected filter is passed; chosen cells are kept out by removing them from points
			// instead.
			List<GridPoint2> targetPoints = findNearbyPoints(points, start, null);
			if (targetPoints != null && targetPoints.size() > 0) {
				for (GridPoint2 tp : targetPoints) {
					if (!targetSelected.contains(tp)) {
						targetSelected.add(tp);
					}
				}
			}
		}
		if (targetSelected.size() > 0) {
			// MathUtils.random(int, int) includes both bounds, so any frontier cell can be chosen.
			GridPoint2 target = targetSelected.get(MathUtils.random(0, (targetSelected.size() - 1)));
			if (actualSelected.size() < size && !actualSelected.contains(target)) {
				actualSelected.add(target);
				points.remove(target);
				//剩余点添加到初始点列表中
				starts.add(target);
				//再递归查找臨近点.
				if (actualSelected.size() < size) {
					findNearbyPoints(points, starts, size, actualSelected);
				}
			}	
		}
	}

	/**
	 * Treats points as pixel origins of 108-pixel cells: measures from pos to each cell centre
	 * (origin plus 54) and turns the closest origin back into cell indices by integer division.
	 * Example: pos (170, 60) with origins (0,0) and (108,0) has centres (54,54) and (162,54); the
	 * second is nearer and gives cell (1,0). points must not be empty, since its first element
	 * seeds the answer.
	 */
	public static GridPoint2 findNearestPoint(Vector2 pos, List<GridPoint2> points) {
		GridPoint2 resultPoint = points.get(0);
		float distance = Integer.MAX_VALUE;
		for (GridPoint2 p : points) {
			float dist = DistanceUtil.distance(pos.x, pos.y, p.x + 54, p.y + 54);
			if (dist < distance) {
				distance = dist;
				resultPoint = p;
			}
		}
		int x = resultPoint.x / 108;
		int y = resultPoint.y / 108;
		return new GridPoint2(x, y);
	}

	public static GridPoint2 findPoint(int x, int y, List<GridPoint2> points) {
		for (GridPoint2 p : points) {
			if (p.x == x && p.y == y) {
				return p;
			}
		}
		return null;
	}

	/**find side points */
	public static List<GridPoint2> findSidePoints(List<GridPoint2> points) {
		List<GridPoint2> result = new ArrayList();
		for (GridPoint2 p : points) {
			if (p.x == 0 || p.y == 0 || p.x == 5 || p.y == 7) {
				result.add(p);
			}
		}
		return result;
	}

	/**
	 * With 28 or more pieces this returns the six cells of row y = -1 below the board; otherwise
	 * it returns every board cell, scanned x by x, that no piece currently occupies.
	 */
	public static List<GridPoint2> findSpacePoints(List<JigsawPieceView> tiles) {
		ArrayList<GridPoint2> freePoints = new ArrayList();
		if (tiles.size() >= 28) {
			PointListHelper.addPoint(0, -1, freePoints);
			PointListHelper.addPoint(1, -1, freePoints);
			PointListHelper.addPoint(2, -1, freePoints);
			PointListHelper.addPoint(3, -1, freePoints);
			PointListHelper.addPoint(4, -1, freePoints);
			PointListHelper.addPoint(5, -1, freePoints);
		} else {
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 8; j++) {
					List<JigsawPieceView> targetTiles = JigsawHelper.findTileByCurrPoint(i, j, tiles);
					if (targetTiles == null || targetTiles.isEmpty()) {
						PointListHelper.addPoint(i, j, freePoints);
					}
				}
			}
		}
		return freePoints;
	}

	public static JigsawPieceView findTile(int x, int y, List<JigsawPieceView> tiles) {
		for (JigsawPieceView t : tiles) {
			if (t.info.grid.x == x && t.info.grid.y == y) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Matches on current cell; pieces with a null gridPosition are never returned, and the list is
	 * empty rather than null when the cell is free.
	 */
	public static List<JigsawPieceView> findTileByCurrPoint(int x, int y, List<JigsawPieceView> tiles) {
		List<JigsawPieceView> result = new ArrayList();
		for (JigsawPieceView t : tiles) {
			if (t.gridPosition != null && t.gridPosition.x == x && t.gridPosition.y == y) {
				result.add(t);
			}
		}
		return result;
	}

	/**
	 * Synchronized lazy creation, so the template is parsed once and init finishes before any
	 * caller receives the instance.
	 */
	public synchronized static JigsawHelper getInstance() {
		if (instance == null) {
			instance = new JigsawHelper();
			instance.init();
		}
		return instance;
	}

	private void init() {
		Group templete = GameUtils.createGroup("ui/jigsaw/templete68.xml");
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 6; j++) {
				// Cell groups in the template are named by the x digit then the y digit, for
				// example "03" for x 0, y 3; children 0, 1 and 2 supply the core, anchor and flash
				// layout in that order.
				Group group = (Group) templete.findActor("" + j + i);
				Actor actor1 = (Actor) group.getChildren().get(0);
				Actor actor2 = (Actor) group.getChildren().get(1);
				Actor actor3 = (Actor) group.getChildren().get(2);
				GridPoint2 grid = new GridPoint2(j, i);
				JigsawPieceInfo info = new JigsawPieceInfo();
				info.grid = grid;
				info.name = "t" + j + i;
				info.size = new Vector2(group.getWidth(), group.getHeight());
				info.origin = new Vector2(group.getX(), group.getY());
				info.anchor = new Vector2(actor2.getWidth(), actor2.getHeight());
				info.position = new Vector2(actor2.getX(), actor2.getY());
				info.coreKey = "dt" + j + i;
				info.coreSize = new Vector2(actor1.getWidth(), actor1.getHeight());
				info.corePosition = new Vector2(actor1.getX(), actor1.getY());
				info.flashKey = "st" + j + i;
				info.flashSize = new Vector2(actor3.getWidth(), actor3.getHeight());
				info.flashPosition = new Vector2(actor3.getX(), actor3.getY());
				infoMap.put(grid, info);
			}
		}
	}

	public void addNeedDisposeTexture(Texture texture) {
		needDisposeTextures.add(texture);
	}

	public void disposeTextures() {
		for (Texture texture : needDisposeTextures) {
			if (texture != null) {
				texture.dispose();
			}
		}
		needDisposeTextures.clear();
		//dispose the pixmap
		for (Pixmap pixmap : texturePixmapMap.values()) {
			pixmap.dispose();
		}
		texturePixmapMap.clear();
	}

	/**
	 * Picks up to size home cells forming a connected shape. With no prior selection it
	 * random-walks from a random border cell of gpList, which counts toward size; otherwise it
	 * grows a frontier seeded from gpSelected and removes chosen cells from gpList. Either way the
	 * result can fall short of size at a dead end.
	 */
	public List<GridPoint2> getCandidatePoints(int size, List<GridPoint2> gpList, List<GridPoint2> gpSelected) {
		List<GridPoint2> selected = new ArrayList();
		if (gpSelected.size() == 0) {
			List<GridPoint2> sidePoints = findSidePoints(gpList);
			// A fresh selection always begins on the border, so gpList is expected to hold at
			// least one border cell.
			GridPoint2 randomStartPoint = sidePoints.get(MathUtils.random(0, (sidePoints.size() - 1)));
			findNearbyPoints(gpList, randomStartPoint, size, selected);
		} else {
			findNearbyPoints(gpList, gpSelected, size, selected);
		}
		return selected;
	}

	/**
	 * Maps tiles to home cells, chooses cells with getCandidatePoints, then maps each chosen cell
	 * back to the tile whose home cell it is.
	 */
	public List<JigsawPieceView> getCandidateTiles(int size, List<JigsawPieceView> tiles, List<JigsawPieceView> selectedList) {
		List<GridPoint2> gpList = getCandidatePoints(size, toGPList(tiles), toGPList(selectedList));
		List<JigsawPieceView> selected = new ArrayList();
		if (gpList != null && gpList.size() > 0) {
			for (GridPoint2 gridPoint : gpList) {
				JigsawPieceView tile = findTile(gridPoint.x, gridPoint.y, tiles);
				if (tile != null) {
					selected.add(tile);
				}
			}
		}
		return selected;
	}

	/**
	 * Reads a texture's pixels once and caches them; later calls return the same Pixmap until
	 * disposeTextures frees it.
	 */
	public Pixmap getPixmap(Texture texture) {
		Pixmap pixmap = texturePixmapMap.get(texture);
		if (pixmap == null) {
			long start = System.currentTimeMillis();
			// consumePixmap needs prepared texture data, so prepare runs first when it has not
			// already.
			if (!texture.getTextureData().isPrepared()) {
				texture.getTextureData().prepare();
			}
			pixmap = texture.getTextureData().consumePixmap();
			texturePixmapMap.put(texture, pixmap);
			long cost = System.currentTimeMillis() - start;
			LogUtil.debug("consumePixmap = " + texture + ",used=" + cost);
		}
		return pixmap;
	}

	/**
	 * Creates 48 pieces, y outer and x inner, each taking its layout from infoMap and sharing the
	 * region and one cached pixmap.
	 */
	public List<JigsawPieceView> split(TextureRegion region) {
		List<JigsawPieceView> tiles = new ArrayList();
		Pixmap pixmap = getPixmap(region.getTexture());
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 6; j++) {
				JigsawPieceInfo info = (JigsawPieceInfo) PointMapHelper.getValueAt(j, i, infoMap);
				JigsawPieceView tile = new JigsawPieceView(info, region, pixmap);
				tiles.add(tile);
			}
		}
		return tiles;
	}

	/**
	 * Random walk: adds start, then steps to one random neighbour not yet in results, one step per
	 * call. It stops at size or when the current cell has no free neighbour, without backtracking,
	 * so results can end shorter than size; points is left unchanged.
	 */
	private static void findNearbyPoints(List<GridPoint2> points, GridPoint2 start, int size, List<GridPoint2> results) {
		if (!results.contains(start) && results.size() < size) {
			results.add(start);
			List<GridPoint2> targetPoints = findNearbyPoints(points, start, results);
			if (targetPoints != null && targetPoints.size() > 0) {
				GridPoint2 target = targetPoints.get(MathUtils.random(0, (targetPoints.size() - 1)));
				if (!results.contains(target) && results.size() < size) {
					findNearbyPoints(points, target, size, results);
				}
			}
		}
	}

	/**
	 * Returns the cells of points at y+1, y-1, x-1 and x+1 around begin, in that order, leaving
	 * out any already in selected; a null selected skips that filter.
	 */
	private static List<GridPoint2> findNearbyPoints(List<GridPoint2> points, GridPoint2 begin, List<GridPoint2> selected) {
		List<GridPoint2> nearbyPoints = new ArrayList();
		GridPoint2 p1 = findPoint(begin.x, begin.y + 1, points);
		GridPoint2 p2 = findPoint(begin.x, begin.y - 1, points);
		GridPoint2 p3 = findPoint(begin.x - 1, begin.y, points);
		GridPoint2 p4 = findPoint(begin.x + 1, begin.y, points);
		if (p1 != null && (selected == null || !selected.contains(p1))) {
			nearbyPoints.add(p1);
		}
		if (p2 != null && (selected == null || !selected.contains(p2))) {
			nearbyPoints.add(p2);
		}
		if (p3 != null && (selected == null || !selected.contains(p3))) {
			nearbyPoints.add(p3);
		}
		if (p4 != null && (selected == null || !selected.contains(p4))) {
			nearbyPoints.add(p4);
		}
		return nearbyPoints;
	}
}
