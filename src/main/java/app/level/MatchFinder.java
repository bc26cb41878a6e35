/*
 * Scans the board's cell map, whose rows and columns run from min inclusive to max exclusive, for
 * connected groups, and decides which special or combined element a tapped group yields.
 * findMatches walks each cell and asks magicRules whether it qualifies. It then collects the group
 * through ComponentSingleton and builds holders through the LevelBoard controller reached from
 * magicRules' target. updateMatchGroups rebuilds the groups and groupLists fields, tags every
 * element with the magic its group would earn, and flags linked line magic as exploded.
 */
package app.level;

import app.bridge.ActorHolder;
import app.bridge.TaggedDelegate;
import model.MoveResult;
import app.component2.ComponentSingleton;
import app.match3.magic.SameTypeMagic;

import cn.lorrolix.jigsaw.utils.PointMapHelper;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import game.element.CollectibleElement;
import game.element.LineMagic;
import game.element.MatchableElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchFinder {

    public LevelBoard board; // 关联的关卡数据
    /**
     * Built around the same board; findMatches casts its target back to LevelBoard to reach the
     * controller.
     */
    public TaggedDelegate magicRules; // 魔法规则管理器
    // 存储所有匹配组
    public List<MatchGroup> groups = new ArrayList<>();
    // 内部类：匹配组，包含魔法类型和单元格
    public class MatchGroup {
        /**
         * Magic that a group of this size earns, chosen in updateMatchGroups.
         */
        public MagicType magicType;
        /**
         * The same list object is also stored in groupLists, so editing one changes the other.
         */
        public List<BoardElement> cells;

        public MatchGroup(MagicType magicType, List<BoardElement> cells) {
            this.magicType = magicType;
            this.cells = cells;
        }
    }
    /**
     * Every collectible group found by the last updateMatchGroups, including single cells and
     * groups too small for magic; it is used to skip elements already grouped.
     */
    public List<List<BoardElement>> groupLists = new ArrayList<>();//所有的连接放置

    public MatchFinder(LevelBoard board) {
        this.board = board;
        this.magicRules = new TaggedDelegate(board);
    }

    /**
     * Yields nothing when there is no tapped element, when it already holds free magic, or when
     * fewer than 6 cells are connected. Otherwise the size picks the type: 12 or more a
     * same-colour element, 10–11 a bomb, 8–9 a coin toss between horizontal and vertical (9 cells
     * gives either), and 6–7 a helper.
     */
    public ActorHolder createSpecialElement(BoardElement clickedElement, List<BoardElement> connectedElements) {
        if (clickedElement == null) return null;
        if (clickedElement.getMagicIfFree() != null ) return null;

        if (connectedElements.size() < 6) return null;

        ElementType typeInfo = null;
        // A tapped type outside eleA to eleF leaves typeInfo null, yet a holder is still returned
        // below.
        if (connectedElements.size() >= 12) {
            switch (clickedElement.elementType) {
                case eleA:
                    typeInfo = ElementType.sameA;
                    break;
                case eleB:
                    typeInfo = ElementType.sameB;
                    break;
                case eleC:
                    typeInfo = ElementType.sameC;
                    break;
                case eleD:
                    typeInfo = ElementType.sameD;
                    break;
                case eleE:
                    typeInfo = ElementType.sameE;
                    break;
                case eleF:
                    typeInfo = ElementType.sameF;
                    break;
            }
        } else if (connectedElements.size() >= 10) {
            typeInfo = ElementType.bomb;
        } else if (connectedElements.size() >= 8) {
            typeInfo = MathUtils.randomBoolean() ? ElementType.horizontal : ElementType.vertical;
        } else if (connectedElements.size() >= 6) {
            typeInfo = ElementType.helper;
        }
        // The holder carries the tapped element in tertiary and the chosen type in primary;
        // secondary stays unset here.
        ActorHolder node = new ActorHolder(13);
        node.tertiary = clickedElement;
        node.primary = typeInfo;
        return node;
    }

    /**
     * Sums the effect level of every connected element's free magic and notes whether any is
     * horizontal, vertical or help; the sum then picks the combined element. Fewer than 2
     * connected returns nothing, while a sum matching no branch still returns a holder whose
     * primary is null.
     */
    public ActorHolder createComboElement(BoardElement clickedElement, List<BoardElement> connectedElements) {
        if (connectedElements.size() < 2) return null;
        ElementType elementInfo = null;
        ElementType backgroundInfo = null;

        int total = 0;
        boolean hh = false;
        boolean vv = false;
        boolean bb = false;
        for(BoardElement element: connectedElements){
            if(element.getMagicIfFree() != null ){
                total +=  element.getMagicIfFree().getMagicType().effectLevel;

                if(element.getMagicIfFree().getMagicType() == MagicType.horizontal){
                    hh = true;
                }
                if(element.getMagicIfFree().getMagicType() == MagicType.vertical){
                    vv = true;
                }
                if(element.getMagicIfFree().getMagicType() == MagicType.help){
                    bb = true;
                }
            }
        }
        // the sum of the effect levels decides which combined element is produced
        if(total == 2){
            elementInfo = ElementType.helper3;
        }else if(total == 3){
            elementInfo = ElementType.helper4;
        }else if(total == 4){
            elementInfo = ElementType.helper5;
        }else if(total >= 5 && total < 11){
            elementInfo = ElementType.helper6;
        }else if(total == 11){
            // Exactly 11 gives the horizontal helper when any horizontal magic is present, and
            // otherwise the vertical one, even with no vertical magic.
            elementInfo = hh ? ElementType.helperWithH :ElementType.helperWithV;
        }else if(total > 11 && total < 20){
            elementInfo = ElementType.helperWithCross;
        }else if(total == 20){
            elementInfo = ElementType.cross;
        }else if(total > 20 && total < 101){
            elementInfo = bb ?  ElementType.helperWithCross : ElementType.cross;
        }else if(total == 101){
            elementInfo = ElementType.helperWithBomb;
        }else if(total > 101 && total < 110){
            elementInfo = ElementType.bigCross;
        }else if(total == 110){
            // Exactly 110 gives the big horizontal when any horizontal magic is present, and
            // otherwise the big vertical.
            elementInfo = hh ? ElementType.bigHorizontal : ElementType.bigVertical;
        }else if(total > 110 && total < 120){
            elementInfo = hh ? ElementType.helperWithBigH :ElementType.helperWithBigV;
        }else if(total == 120){
            elementInfo =ElementType.bigCross;
        }else if(total > 120 && total < 200){
            elementInfo =bb ? ElementType.helperWithBigCross : ElementType.bigCross;
        }else if(total == 200){
            elementInfo =ElementType.bigBomb;
        }else if(total > 200 && total < 1001){
            // With help present, a horizontal or vertical one adds a big cross and anything else a
            // big bomb; without help the result is a big cross.
            elementInfo =bb ? (hh || vv) ? ElementType.helperWithBigCross : ElementType.helperWithBigBomb : ElementType.bigCross;
        }else if(total >= 1001 && total < 2000){
            // If several same-type magics are connected, the last one in list order decides the
            // colour; with none, elementInfo stays null and no background is set.
            SameTypeMagic helper = null;
            for(BoardElement element: connectedElements){
                if(element.getMagicIfFree() !=null && element.getMagicIfFree().getMagicType() == MagicType.same){
                    helper = (SameTypeMagic) element.getMagicIfFree();
                }
            }
            if(helper != null){
                switch (helper.firstElement) {
                    case eleA:
                        elementInfo = ElementType.sameA;
                        break;
                    case eleB:
                        elementInfo = ElementType.sameB;
                        break;
                    case eleC:
                        elementInfo = ElementType.sameC;
                        break;
                    case eleD:
                        elementInfo = ElementType.sameD;
                        break;
                    case eleE:
                        elementInfo = ElementType.sameE;
                        break;
                    case eleF:
                        elementInfo = ElementType.sameF;
                        break;
                    default:
                        elementInfo = ElementType.sameA;
                        break;
                }

                // Worked ranges for the background: 1001 gives helper, 1002 to 1099 give hOrV, and
                // 1100 to 1999 give bomb.
                if(total == 1001){
                    backgroundInfo = ElementType.helper;
                }else if(total < 1010){
                    backgroundInfo = ElementType.hOrV;
                }else if(total >= 1100){
                    backgroundInfo = ElementType.bomb;
                }else if(total > 1100){
                    backgroundInfo = ElementType.bomb;
                }else{
                    backgroundInfo = ElementType.hOrV;
                }
            }
        }else if(total >= 2000) { //清空
            elementInfo = ElementType.clear;
        }else{
            elementInfo = null;
        }

        ActorHolder node = new ActorHolder(13);
        node.tertiary = clickedElement;
        node.primary = elementInfo;
        node.secondary = backgroundInfo;
        return node;
    }

    /**
     * Results come in row order from minY, then left to right, with the upper bounds exclusive.
     */
    public List<MoveResult> findMatches(Map<GridPoint2, BoardElement> cells, int minX, int maxX, int minY, int maxY) {
        List<MoveResult> results = new ArrayList<>();

        for (int currentY = minY; currentY < maxY; currentY++) {
            for (int currentX = minX; currentX < maxX; currentX++) {
                BoardElement currentMatch = LevelBoard.getCell(cells, currentX, currentY);
                if (currentMatch == null) {
                    continue;
                }
                MoveResult group = null;
                if (magicRules.isEligible(currentMatch)) {
                    // A cell holding free magic always yields a group, even when alone, but gets a
                    // combo holder only with at least 2 reachable cells.
                    if (currentMatch.getMagicIfFree() != null) {

                        List<BoardElement> linked = new ArrayList<>();
                        ComponentSingleton.collectReachable(cells, currentMatch, minX, maxX, minY, maxY, linked);
                        group = new MoveResult(currentMatch, linked);
                        if(linked.size() >= 2){ //魔法大于2个才能组合
                            group.holder = ((LevelBoard) magicRules.target).controller.createComboElement(currentMatch, linked);
                        }
                    } else {
                        List<BoardElement> linked = new ArrayList<>();
                        // A plain cell yields a group only when at least 2 cells connect; a group
                        // of 2 to 5 gets a null holder from createSpecialElement.
                        ComponentSingleton.collectGroup(cells, currentMatch, minX, maxX, minY, maxY, linked);
                        if (linked.size() >= 2) {
                            ActorHolder specialType = ((LevelBoard) magicRules.target).controller.createSpecialElement(currentMatch, linked);
                            group = new MoveResult(currentMatch, linked);
                            group.holder = specialType;
                        }
                    }
                }
                // List.contains compares with MoveResult's equals, so a group equal to one already
                // listed is added once.
                if (group != null && !results.contains(group)) {
                    results.add(group);
                }
            }
        }
        return results;
    }

    /**
     * Recursive four-way flood fill that adds neighbours of exactly the given class whose
     * comboCount equals effectLevel. Subclasses do not match, and linked doubles as the visited
     * set. The start element is added only if a neighbour's recursion reaches back to it.
     * Recursion depth grows with group size, and contains is linear, so large groups cost
     * quadratic time.
     */
    public final void collectConnected(List<BoardElement> linked, BoardElement element, Class<?> className, int effectLevel) {
        int thisX = element.posX;
        int thisY = element.posY;
        BoardElement up = board.getCellAt(thisX, thisY + 1);
        BoardElement down = board.getCellAt(thisX, thisY - 1);
        BoardElement left = board.getCellAt(thisX - 1, thisY);
        BoardElement right = board.getCellAt(thisX + 1, thisY);

        // Top
        if (up != null && up.comboCount == effectLevel && up.getClass().equals(className) && !linked.contains(up)) {
            linked.add(up);
            collectConnected(linked, up, className, effectLevel);
        }

        // Bottom
        if (down != null && down.comboCount == effectLevel && down.getClass().equals(className) && !linked.contains(down)) {
            linked.add(down);
            collectConnected(linked, down, className, effectLevel);
        }

        // Left
        if (left != null && left.comboCount == effectLevel && left.getClass().equals(className) && !linked.contains(left)) {
            linked.add(left);
            collectConnected(linked, left, className, effectLevel);
        }

        // Right
        if (right != null && right.comboCount == effectLevel && right.getClass().equals(className) && !linked.contains(right)) {
            linked.add(right);
            collectConnected(linked, right, className, effectLevel);
        }
    }


    public List<BoardElement> getElementsOfClass(Class<?> nodeClass) {
        // Whole-board form of collectElementsOfClass.
        return collectElementsOfClass(board.cells, nodeClass, board.minX, board.maxX, board.minY, board.maxY);
    }

    /**
     * Matches either class exactly, in row-major order; an element whose class is both is added
     * once.
     */
    public List<BoardElement> getElementsOfClasses(Class<?> c1, Class<?> c2) {
        Map<GridPoint2, BoardElement> cells = board.cells;
        int startX = board.minX;
        int endX = board.maxX;
        int startY = board.minY;
        int endY = board.maxY;
        List<BoardElement> result = new ArrayList<>();
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                BoardElement node = PointMapHelper.getValueAt(x, y, cells);
                if (node == null) continue;
                if (node.getClass().equals(c1) || node.getClass().equals(c2)) {
                    result.add(node);
                }
            }
        }
        return result;
    }

    /**
     * Exact class equality, so instances of subclasses of nodeClass are left out.
     */
    public List<BoardElement> collectElementsOfClass(Map<GridPoint2, BoardElement> cells, Class<?> nodeClass, int minX, int maxX, int minY, int maxY) {
        List<BoardElement> elements = new ArrayList<>();
        Class<?> className = nodeClass;
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                BoardElement element = PointMapHelper.getValueAt(x, y, cells);
                if (element == null) continue;
                if (element.getClass().equals(className)) {
                    elements.add(element);
                }
            }
        }
        return elements;
    }

    /**
     * Whole-board form of collectElementsByCode.
     */
    public List<BoardElement> getElementsByCode(String type) {
        return collectElementsByCode(board.cells, type, board.minX, board.maxX, board.minY, board.maxY);
    }

    public List<BoardElement> collectElementsByCode(Map<GridPoint2, BoardElement> cells, String type, int minX, int maxX, int minY, int maxY) {
        List<BoardElement> elements = new ArrayList<>();
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                BoardElement element = PointMapHelper.getValueAt(x, y, cells);
                if (element == null) continue;
                // Exact string match against the element type's code.
                if (element.elementType.code.equals(type)) {
                    elements.add(element);
                }
            }
        }
        return elements;
    }

    /**
     * Starts from the given elements and adds every element reachable through chains of magic.
     * Because the result is copied from a HashSet, duplicates are dropped and the input order is
     * not kept.
     */
    public List<BoardElement> expandWithMagic(Map<GridPoint2, BoardElement> cells, List<BoardElement> elements) {
        Set<BoardElement> collectedElements = new HashSet<>();
        collectedElements.addAll(elements);

        for (BoardElement element : elements) {
            BoardElement node = element;
            if (node.getMagicIfFree() != null) {
                collectMagicLinked(cells, node, collectedElements);
            }
        }
        return new ArrayList(collectedElements);
    }

    /**
     * Asks the element's free magic which coordinates it hits and adds each occupied, movable cell
     * not yet linked. Newly added cells with free magic recurse, so chains spread until no new
     * cell appears. The starting element itself is not added here.
     */
    public void collectMagicLinked(Map<GridPoint2, BoardElement> cells, BoardElement element, Set<BoardElement> linked) {
        if(element.getMagicIfFree() != null){
            List<GridPoint2> cellCoordinates = element.getMagicIfFree().getAffectedCells(cells, element, board);
            if (cellCoordinates == null || cellCoordinates.size() <= 0) return;
            for (GridPoint2 cellCoordinate : cellCoordinates) {
                BoardElement affectedElement = (BoardElement) cells.get(cellCoordinate);
                // Immovable cells are skipped entirely, so their own magic is never chained from
                // here.
                if (affectedElement == null || !affectedElement.canMove()) continue;
                if (!linked.contains(affectedElement)) {
                    linked.add(affectedElement);
                    if (affectedElement.getMagicIfFree() != null) { //递归查找带魔法的
                        collectMagicLinked(cells, affectedElement, linked);
                    }
                }
            }
        }
    }

    /**
     * Adds, without recursing, each in-bounds four-way neighbour that canSwapWith current and is
     * not already in visited. Top and right must be below the exclusive maxima, while bottom and
     * left must be at or above the minima.
     */
    public void addNeighbors(Map<GridPoint2, BoardElement> cells, BoardElement current, Set<BoardElement> visited, int minX, int maxX, int minY, int maxY) {
        int thisX = current.posX;
        int thisY = current.posY;
        BoardElement top = cells.get(new GridPoint2(thisX, thisY + 1));
        if (thisY + 1 < maxY && top != null && top.canSwapWith(current) && !visited.contains(top)) {
            visited.add(top);
        }

        BoardElement bottom = cells.get(new GridPoint2(thisX, thisY - 1));
        if (thisY - 1 >= minY && bottom != null && bottom.canSwapWith(current) && !visited.contains(bottom)) {
            visited.add(bottom);
        }

        BoardElement left = cells.get(new GridPoint2(thisX - 1, thisY));
        if (thisX - 1 >= minX && left != null && left.canSwapWith(current) && !visited.contains(left)) {
            visited.add(left);
        }

        BoardElement right = cells.get(new GridPoint2(thisX + 1, thisY));
        if (thisX + 1 < maxX && right != null && right.canSwapWith(current) && !visited.contains(right)) {
            visited.add(right);
        }
    }

    /**
     * Candidates are collected in row order and shuffled, then the first n are taken. If n is zero
     * or negative, the result is empty; with fewer candidates than n, all are returned.
     */
    public List<BoardElement> pickRandomBubbles(int n) {
        List<BoardElement> result = new ArrayList<>();
        // 收集没有魔法、没有子元素的特殊可收集元素，随机取最多 n 个
        Array<BoardElement> bufferList = new Array<>();
        // Candidates are collectibles that are matchable, hold no magic and have no sub-element.
        for (int j = board.minY; j < board.maxY; j++) {
            for (int i = board.minX; i < board.maxX; i++) {
                BoardElement element = board.getCellAt(i, j);
                if (element == null) continue;
                // Any element holding magic is excluded here, before the collectible checks.
                if(element.magic != null) continue;
                if (element instanceof CollectibleElement && element.isMatchable() && element.getSubElement() == null) {
                    bufferList.add(element);
                }
            }
        }

        //保证每次随机的顺序都不一样
        if (bufferList.size > 0)
            bufferList.shuffle();

        for(int i=0; i< bufferList.size; i++){
            if(i < n){
                result.add(bufferList.get(i));
            }
        }

        return result;
    }

    /**
     * True as soon as one line-magic cell with free magic, or one matchable element with two or more
     * connected elements, is found.
     */
    public boolean hasPossibleMatch(Map<GridPoint2, BoardElement> map, int minX, int maxX, int minY, int maxY) {
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                BoardElement element = LevelBoard.getCell(map, x, y);
                if (element == null) continue;
                // Line magic is tested before the matchable branch, so an element of both kinds is
                // judged only by its free magic.
                if(element instanceof LineMagic){
                    if(element.getMagicIfFree() != null){
                        return true;
                    }
                }else if(element instanceof  MatchableElement){
                    if(element.isMatchable()){
                        List<BoardElement> linked = new ArrayList<>();
                        ComponentSingleton.collectGroup(map, element, minX, maxX, minY, maxY, linked);
                        if (androidx.appcompat.widget.g_2.isNotEmpty(linked) && linked.size() >= 2) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds groups and groupLists and refreshes every element's magicType and exploded flag in
     * three passes, which must run in this order. Magic tags come first, exploded is then reset
     * for all elements, and only after that is it set for linked line magic.
     */
    public void updateMatchGroups() {
        groups.clear();
        groupLists.clear();
        // 遍历棋盘, 查找所有匹配组
        for (int y = board.minY; y < board.maxY; y++) {
            for (int x = board.minX; x < board.maxX; x++) {
                BoardElement element = board.getCellAt(x, y);
                if(element == null) continue;
                if(!(element instanceof CollectibleElement)) continue;
                // Any element already inside a recorded group is skipped, so each connected group
                // is collected once.
                if (element != null && !androidx.appcompat.widget.g_2.anyGroupContains(groupLists, element)) {
                    List<BoardElement> linked = new ArrayList<>();
                    ComponentSingleton.collectGroup(board.cells, element, board.minX, board.maxX, board.minY, board.maxY, linked);
                    groupLists.add(linked);

                    // 使用规则判断生成的魔法
                    MagicType magicType = null;
                    // Same size thresholds as createSpecialElement: 12 or more gives same, 10–11
                    // bomb, 8–9 hOrV and 6–7 help; a group of 7 therefore gets help and one of 5
                    // gets none.
                    if (linked.size() >= 6) {
                        if (linked.size() >= 12) {
                            magicType = MagicType.same;
                        } else if (linked.size() >= 10) {
                            magicType = MagicType.bomb;
                        } else if (linked.size() >= 8) {
                            magicType = MagicType.hOrV;
                        } else if (linked.size() >= 6) {
                            magicType = MagicType.help;
                        }
                    }
                    if (magicType != null) {
                        MatchGroup group = new MatchGroup(magicType, linked);
                        groups.add(group);
                    }
                }
            }
        }

        // Each element takes the magic of the first group holding it, or null. This includes
        // non-collectibles, and exploded is cleared so the last pass marks only current links.
        for (BoardElement element : this.board.cells.values()) {
            if (element != null) {
                MagicType magicType = null;
                for (MatchGroup group : groups) {
                    if (group.cells.contains(element)) {
                        magicType = group.magicType;
                        break;
                    }
                }
                element.magicType = magicType;
                element.exploded = false;
            }
        }

        Map<GridPoint2, BoardElement> cells = board.cells;
        int minX = board.minX;
        int maxX = board.maxX;
        int minY = board.minY;
        int maxY = board.maxY;
        Set<BoardElement> visited = new HashSet<>();
        Set<BoardElement> buffer = new HashSet<>();

        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                BoardElement element = LevelBoard.getCell(cells, x, y);
                // Each unvisited line magic with free magic starts a reach search; every reached
                // cell is then marked visited, so a connected cluster is searched only once.
                if (element instanceof LineMagic && element.getMagicIfFree() != null && !visited.contains(element)) {
                    List<BoardElement> linked = new ArrayList<>();
                    ComponentSingleton.collectReachable(cells, element, minX, maxX, minY, maxY, linked);
                    // Clusters of 2 or more cells are gathered for the exploded flag, while a lone
                    // line magic stays unflagged.
                    if (linked.size() >= 2) {
                        buffer.addAll(linked);
                    }
                    visited.addAll(linked);
                }
            }
        }
        List<BoardElement> bubbleBlocker = new ArrayList<>(buffer);
        if(bubbleBlocker.size() > 0 ){
            for (BoardElement bubbleCell : bubbleBlocker) {
                bubbleCell.exploded = true;
            }
        }
    }
}
