/*
 * Base for board steps run in the RequestStep chain; it caches the level board and cascade
 * listener from the game screen. pickNeighbors gives each source element one random orthogonal
 * neighbor. The filter also sees every neighbor already picked in the pass, so a caller can refuse
 * repeats.
 */
package app.evrirex;

import app.bridge.RequestStep;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.result.GameScreen2;
import controllers.CascadeListener;
import cn.lorrolix.match3.core.enums.Direction;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BoardEffect extends RequestStep {
    public GameScreen2 game;
    public LevelBoard board;
    public CascadeListener view;

    public BoardEffect(GameScreen2 g) {
        game = g;
        // A null screen leaves board and view null.
        if (g != null) {
            board = g.gameData;
            view = g.cascadeHandler;
        }
    }

    /**
     * 从给定的元素列表中，为每个元素随机挑选一个邻居
     * 已选中的邻居列表会交给过滤器判断，以便避免重复选择
     */
    public Map<BoardElement, BoardElement> pickNeighbors(List<BoardElement> source, CellFilter filter) {
        // Only sources with at least one accepted neighbor get an entry, so the map can be smaller
        // than the source list, and a repeated source overwrites its earlier pick.
        Map<BoardElement, BoardElement> map = new HashMap(4);
        List<BoardElement> tmpList = new ArrayList(4);

        Array<BoardElement> tmpCells = new Array(4);

        for (BoardElement tmpCell : source) {
            tmpCells.clear();
            BoardElement top = tmpCell.getNeighbor(Direction.top);
            BoardElement bottom = tmpCell.getNeighbor(Direction.bottom);
            BoardElement left = tmpCell.getNeighbor(Direction.left);
            BoardElement right = tmpCell.getNeighbor(Direction.right);

            // Neighbors are offered in top, bottom, left, right order, and each goes through the
            // filter together with the picks made so far.
            if (filter.accept(top, tmpList)) {
                tmpCells.add(top);
            }
            if (filter.accept(bottom, tmpList)) {
                tmpCells.add(bottom);
            }
            if (filter.accept(left, tmpList)) {
                tmpCells.add(left);
            }
            if (filter.accept(right, tmpList)) {
                tmpCells.add(right);
            }

            if (tmpCells.size > 0) {
                BoardElement picked = tmpCells.random();
                // The pick is recorded before the next source is handled, so the filter can reject
                // it for later sources.
                tmpList.add(picked);
                map.put(tmpCell, picked);
            }
        }
        return map;
    }

    public interface CellFilter {
        boolean accept(BoardElement element, List<BoardElement> taken);
    }

}
