/*
 * Picks one hint move from the candidate moves in a board region by scoring each candidate and
 * returning the best. findHint gets candidates from the level's match engine and returns early
 * when there are none or one. Otherwise it calls prepare on the shared MatchContext, rebuilds that
 * context's cell map for each move, and sums a score over every element the move would affect. It
 * then adds bonuses for magic and swaps and sorts. findEmptyCells is a separate grid scan, and
 * ScoredMove and ScoredTarget pair a value with a score and sort highest first.
 */
package match.hint;

import androidx.appcompat.widget.g_2;

import app.action.ApiConfig;
import app.bridge.Pair;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.MagicEffect;
import model.MoveResult;
import app.util.BoardUtil;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HintFinder implements MatchFinder {

    /**
     * Match engine that supplies the candidate moves in findHint.
     */
    public app.level.MatchFinder board;
    /**
     * 棋盘对象
     */
    public LevelBoard grid;

    /**
     * Scoring context shared by every call; findHint overwrites its cells map once per candidate,
     * so two hint searches must not run on it at the same time.
     */
    public MatchContext context;

    /**
     * The grid is taken from board.board, so board must be non-null and already bound to its level
     * board when the finder is built.
     */
    public HintFinder(app.level.MatchFinder board, MatchContext context) {
        this.board = board;
        this.grid = board.board;
        this.context = context;
    }

    /**
     * Returns null when the region has no candidate, and the single candidate unscored when there
     * is exactly one; prepare on the context runs only when at least two moves must be compared.
     * The region bounds go only to findMatches, while the scoring below reads its bounds from the
     * context's grid.
     */
    @Override
    public MoveResult findHint(Map<GridPoint2, BoardElement> cachedElements, int minX, int maxX, int minY, int maxY) {

        List<MoveResult> matches = board.findMatches(cachedElements,minX,maxX,minY,maxY);
        if (matches.size() == 0) {
            return null;
        } else if (matches.size() == 1) {
            return matches.get(0);
        }

        // Called once per search, before any of the context's scoring methods are used.
        context.prepare();
        List<ScoredMove> list = new ArrayList<ScoredMove>();
        for (MoveResult move : matches) {
            ScoredMove move1 = new ScoredMove();
            move1.move = move;
            MatchContext evaluator = context;
            BoardElement movedElement = move.element;
            // The context's cell map is cleared and then handed with the grid's cells to
            // copyCellsInRange over columns 0 to width and rows 0 to maxY for every candidate, so
            // engine lookups for one move are not made against a map left by the previous move.
            evaluator.cells.clear();
            LevelBoard evaluatorGrid = evaluator.grid;
            g_2.copyCellsInRange(evaluatorGrid.cells, evaluator.cells, 0, evaluatorGrid.width, 0, evaluatorGrid.maxY);
            evaluator.cells.get(new GridPoint2(movedElement.posX, movedElement.posY));
            List<BoardElement> matched = move.elements;
            app.level.MatchFinder engine = evaluatorGrid.controller;
            Map<GridPoint2, BoardElement> cells = evaluator.cells;
            // These bounds come from the context's grid rather than the findHint arguments, so
            // neighbor expansion is not limited to the searched region.
            int areaMinX = evaluatorGrid.minX;
            int areaMaxX = evaluatorGrid.maxX;
            int areaMinY = evaluatorGrid.minY;
            int areaMaxY = evaluatorGrid.maxY;
            // matched elements plus everything their effects would also hit
            Set<BoardElement> affected = new HashSet<BoardElement>();
            // A set means an element reached both as a match and through a magic link or neighbor
            // is scored once.
            affected.addAll(matched);
            // Only matched elements whose getMagicIfFree is non-null pull in their linked cells,
            // which collectMagicLinked adds to the same set.
            for (BoardElement element : matched) {
                if (element.getMagicIfFree() != null) {
                    engine.collectMagicLinked(cells, element, affected);
                }
            }
            // Neighbors are added only around empty matched elements, not around elements that the
            // magic pass added.
            for (BoardElement element : matched) {
                if (element.isEmpty()) {
                    engine.addNeighbors(cells, element, affected, areaMinX, areaMaxX, areaMinY, areaMaxY);
                }
            }
            int score = 0;
            // Each affected element adds its base score, plus the target bonus when the context
            // marks it as a target; e.g. three elements of base 10, one of them a target with
            // bonus 50, give 80.
            for (BoardElement element : new ArrayList<BoardElement>(affected)) {
                MatchContext scorer = evaluator;
                int elementScore = scorer.getElementScore(element);
                if (scorer.isTargetElement(element)) {
                    elementScore += scorer.getTargetBonus();
                }
                score += elementScore;
            }
            // The move bonus depends on whether the moved element carries free magic and whether
            // the move has a swap pair; with neither, the score is just the element sum.
            MagicEffect effect = movedElement.getMagicIfFree();
            Pair swapPair = move.swapPair;
            if (effect != null) {
                // E.g. an element sum of 60 with ordinal 145 ends at 160; an ordinal outside 143
                // to 152 adds nothing.
                if (swapPair == null) {
                    // bonus by the ordinal of the moved element's type
                    switch (move.element.elementType.ordinal()) {
                        case 152:
                            score += 80;
                            break;
                        case 143:
                        case 144:
                        case 145:
                        case 146:
                        case 147:
                        case 148:
                            score += 100;
                            break;
                        case 149:
                        case 150:
                        case 151:
                            score += 70;
                            break;
                        default:
                            break;
                    }
                } else {
                    // With magic and a swap, the first type's ordinal is mapped through the switch
                    // table and the mapped value picks the bonus; a null first type or an unlisted
                    // mapped value leaves the score unchanged.
                    ElementType first = (ElementType) swapPair.first;
                    ElementType second = (ElementType) swapPair.second;
                    if (first != null) {
                        int[] typeSwitch = MatchContext.SwitchMaps.$SwitchMap$cn$lorrolix$match3$core$enums$ElementType;
                        switch (typeSwitch[first.ordinal()]) {
                            case 4:
                            case 10:
                                score += 150;
                                break;
                            case 5:
                            case 12:
                            case 13:
                            case 15:
                            case 18:
                            case 19:
                                score += 200;
                                break;
                            case 6:
                                score += 250;
                                break;
                            case 7:
                            case 14:
                            case 17:
                                score += 300;
                                break;
                            case 8:
                            case 9:
                            case 16:
                                score += 100;
                                break;
                            case 11:
                                score += 170;
                                break;
                            case 20:
                                score += 1000;
                                break;
                            // Mapped values 21 to 26 add 80 and then a further bonus from the
                            // second type's mapped value; e.g. first mapped to 23 and second
                            // mapped to 2 adds 80 + 400 = 480.
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                                score += 80;
                                if (second != null) {
                                    switch (typeSwitch[second.ordinal()]) {
                                        case 1:
                                        case 3:
                                            score += 350;
                                            break;
                                        case 2:
                                            score += 400;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (swapPair != null) {
                // Without magic but with a swap, the surrounding elements are read from the
                // context grid's cells, not the per-move map. Each one with free magic is
                // evaluated and adds 500, so two such neighbors add 1000. The first type's raw
                // ordinal, not the mapped value, then picks a further bonus.
                ElementType first = (ElementType) swapPair.first;
                if (first != null) {
                    LevelBoard currentGrid = evaluator.grid;
                    List<BoardElement> nearby = BoardUtil.getSurroundingElements(currentGrid.cells, movedElement,
                            currentGrid.minX, currentGrid.maxX, currentGrid.minY, currentGrid.maxY);
                    if (nearby.size() > 0) {
                        for (BoardElement element : nearby) {
                            if (element.getMagicIfFree() != null) {
                                element.getMagicIfFree().evaluate();
                                score += 500;
                            }
                        }
                    }
                    switch (first.ordinal()) {
                        case 143:
                        case 144:
                        case 145:
                        case 146:
                        case 147:
                        case 148:
                            score += 100;
                            break;
                        // Ordinals 149 to 151 add 80 here against 70 in the magic branch; 152 adds
                        // 80 in both.
                        case 149:
                        case 150:
                        case 151:
                        case 152:
                            score += 80;
                            break;
                        default:
                            break;
                    }
                }
            }
            move1.score = score;
            list.add(move1);
        }
        ///排序
        Collections.sort(list);
        return list.get(0).move;
    }


    /**
     * Scans the grid row by row from minY and within each row from minX, with maxX and maxY
     * exclusive. It collects each non-null cell that canMove reports movable and whose magic field
     * is null, and returns an empty list, not null, when none qualify.
     */
    @Override
    public List<BoardElement> findEmptyCells() {
        List<BoardElement> ret = new ArrayList<BoardElement>();
        for (int y = grid.minY; y < grid.maxY; y++) {
            for (int x = grid.minX; x < grid.maxX; x++) {
                BoardElement cell = grid.getCellAt(x, y);
                if (cell != null && cell.canMove() && cell.magic == null) {
                    ret.add(cell);
                }
            }
        }
        return ret;
    }


    /**
     * Pairs an ApiConfig target with a score; compareTo puts higher scores first, returns 0 on a
     * tie and throws ClassCastException for any other type.
     */
    public class ScoredTarget implements Comparable {
        public ApiConfig target;
        public int score;

        @Override
        public int compareTo(Object arg0) {
            ScoredTarget rhs = (ScoredTarget) arg0;
            return rhs.score > score ? 1 : (rhs.score < score ? -1 : 0);
        }
    }


    /**
     * Same descending order as ScoredTarget, applied to a candidate move; findHint sets score once
     * per move before sorting.
     */
    public class ScoredMove implements Comparable {
        public MoveResult move;
        public int score;

        @Override
        public int compareTo(Object arg0) {
            ScoredMove rhs = (ScoredMove) arg0;
            return rhs.score > score ? 1 : (rhs.score < score ? -1 : 0);
        }

    }

}
