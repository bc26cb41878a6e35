/*
 * Drops active 2x2 BigAnimal blocks into empty space below them, then releases those with only
 * blank cells under them. execute moves one block per scan through dropBlock and repeats until a
 * scan moves nothing. dropBlock updates the grid at once and records start cells in the shared
 * dropTiles and dropPoints. After the animated moves, a ResumeRunnable runs the release check,
 * which explodes released animals or calls checkExplodeFinished.
 */
package app.evrirex;

import app.action.ApiConfig;
import ixritix.ActorView;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.model.MatchEffect;
import app.match.handlers.CascadeHandler;
import app.match.handlers.ElementExploder;
import app.util.DistanceUtil;
import app.util.LogUtil;
import app.util.SoundManager;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import element.actors.BigAnimalElement;
import game.element.BigAnimal;
import game.element.DropableBlankElement;
import game.element.DelegatingElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大象下落 evrirex
 */
public class ElementDropStep extends BoardEffect {

    public ElementDropStep(GameScreen2 game) {
        super(game);
        order = 1110;
    }

    /**
     * Shared between dropBlock and execute and cleared at the start of each execute; a tile keeps
     * its first recorded start cell even if it drops several times.
     */
    public List<BoardElement> dropTiles = new ArrayList<>();
    public Map<BoardElement, GridPoint2> dropPoints = new HashMap<>();

    /**
     * 下落指定高度
     */
    public final void dropBlock(BoardElement el, int height) {
        // el is the block's lower-left tile; el2, el3 and el4 are the tiles at +x, +y and +x+y.
        BoardElement el2 = board.getCellAt(el.posX + 1, el.posY);
        BoardElement el3 = board.getCellAt(el.posX, el.posY+1);
        BoardElement el4 = board.getCellAt(el.posX + 1, el.posY+1);

        if (!dropTiles.contains(el)) {
            dropTiles.add(el);
            dropPoints.put(el, new GridPoint2(el.posX, el.posY));
        }
        if (!dropTiles.contains(el2)) {
            dropTiles.add(el2);
            dropPoints.put(el2, new GridPoint2(el2.posX, el2.posY));
        }
        if (!dropTiles.contains(el3)) {
            dropTiles.add(el3);
            dropPoints.put(el3, new GridPoint2(el3.posX, el3.posY));
        }
        if (!dropTiles.contains(el4)) {
            dropTiles.add(el4);
            dropPoints.put(el4, new GridPoint2(el4.posX, el4.posY));
        }

        int x = el.posX;
        int y = el.posY;

        // Only posY changes: the other tiles follow el's new row, and x stays the same.
        el.posY -= height;
        el2.posY = el.posY;
        el3.posY = el.posY + 1;
        el4.posY = el.posY + 1;

        // All four old cells are cleared before the new ones are written because the areas can
        // overlap. E.g. a block at (4,5) dropped by 1 clears rows 5 and 6 and refills rows 4 and
        // 5, which clearing afterwards would wipe.
        board.putCell(x, y, null);
        board.putCell(x + 1, y, null);
        board.putCell(x, y + 1, null);
        board.putCell(x + 1, y + 1, null);

        board.putCell(x, el.posY, el);
        board.putCell(x + 1, el.posY, el2);
        board.putCell(x, el.posY + 1, el3);
        board.putCell(x + 1, el.posY + 1, el4);

        BigAnimal tile = (BigAnimal) el;
        BigAnimalElement tileEl = (BigAnimalElement) tile.effect;
        // For an active animal only, the fall animation restarts from the setup pose and then
        // loops idle.
        if (tileEl.animal.isActive) {
            ActorView actorView = tileEl.actorView;
            actorView.skeleton.setToSetupPose();
            actorView.animationState.setAnimation(0, "fall", false);
            tileEl.actorView.addAnimation(0, "idle", true, 0);
        }

        Array<String> sounds = new Array<>();
        sounds.addAll("game/sound.touch.panda", "game/sound.touch.elephent");
        SoundManager.playSound(sounds.random());
    }

    @Override
    public void execute(final Map<String, Object> params, final ApiConfig config) {
        dropTiles.clear();
        dropPoints.clear();

        boolean appliedDrop;
        do {
            appliedDrop = false;
            List<BoardElement> list = (ArrayList) board.controller.getElementsOfClass(BigAnimal.class);
            for (BoardElement el : list) {
                DelegatingElement tile = (DelegatingElement) el;
                if (!tile.isActive) {
                    continue;
                }
                // Blocks on row 0 have no row below to fall into.
                if (tile.posY < 1) {
                    continue;
                }

                //当前元素下方的元素
                int y = el.posY - 1;
                BoardElement el2 = board.getCellAt(el.posX, y);
                BoardElement el3 = board.getCellAt(el.posX + 1, y);
                //所有下方为空
                if (el2 == null && el3 == null) {
                    dropBlock(el, 1);
                    appliedDrop = true;
                    // After any drop the scan restarts from a fresh list, since the grid has
                    // changed.
                    break;
                } else {
                    //下方全空的距离
                    List<Integer> list2 = new ArrayList<Integer>();
                    int d = 0;
                    // The walk goes down while both cells below are empty or DropableBlankElement.
                    // d counts the rows passed and is recorded only when both probed cells and the
                    // two cells one row above them are null.
                    while (y >= 0 && (el2 == null || el2 instanceof DropableBlankElement) && (el3 == null || el3 instanceof DropableBlankElement)) {
                        d++;
                        BoardElement el4 = board.getCellAt(el.posX, y + 1);
                        BoardElement el5 = board.getCellAt(el.posX + 1, y + 1);
                        // 下方及左右及 下方小段全空时，记录距离。
                        if ((el2 == null && el3 == null && el4 == null && el5 == null)) {
                            list2.add(d);
                        }
                        y--;
                        el2 = board.getCellAt(el.posX, y);
                        el3 = board.getCellAt(el.posX + 1, y);
                    }

                    if (list2.size() > 0) {
                        // d only grows, so the last recorded value is the deepest drop that meets
                        // the rule.
                        int h = list2.get(list2.size() - 1);
                        dropBlock(el, h);
                        appliedDrop = true;
                        break;
                    }
                }
            }
        } while (appliedDrop);

        LogUtil.debug("dropElements.size=" + dropTiles.size());

        //执行表现
        if (dropTiles.size() > 0) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    //先检查大象底下的元素是否是空位，如果都是空的，则消除之
                    List<BoardElement> allAnimals = new ArrayList<>();
                    List<BoardElement> list = (ArrayList) board.controller.getElementsOfClass(BigAnimal.class);
                    for (BoardElement el : list) {
                        DelegatingElement eleAnim = (DelegatingElement) el;
                        if (!eleAnim.isActive) {
                            continue;
                        }

                        int px = eleAnim.posX;
                        int py = eleAnim.posY;
                        boolean isAllBlank = true;
                        // Only the animal's own column in the level's elements layer is checked,
                        // from row 0 up to the row under it; a block on row 0 counts as all blank.
                        if (py != 0) {
                            for (int y = 0; y < py; y++) {
                                String type = board.levelData.getLayerValue(px, y, "elements");
                                if (!type.equals(ElementType.dropableBlank.code) && !type.equals(ElementType.blank.code)) {
                                    isAllBlank = false;
                                    break;
                                }
                            }
                        }
                        if (isAllBlank) {
                            allAnimals.add(eleAnim);
                            // A released animal's child elements are taken off the board before
                            // the explosion is set up.
                            eleAnim.state.released = true;
                            //移除子元素
                            for (BoardElement c : eleAnim.children) {
                                c.remove();
                                board.putCell(c.posX, c.posY, null);
                            }
                        }
                    }
                    if (allAnimals.size() > 0) {
                        MatchEffect match = board.addExplodeInfo(null, allAnimals, true);
                        ((ElementExploder) game.exploder).explodeMatch(match);
                    } else {
                        ((CascadeHandler) view).checkExplodeFinished();
                    }
                }
            };

            board.ready = false;

            float maxDur = 0;

            for (BoardElement el : dropTiles) {
                GridPoint2 gp = dropPoints.get(el);
                if (gp != null) {
                    // Each tile's duration comes from the distance between its start and end cells
                    // at speed 1200, and the longest one sets the resume delay.
                    float dur = DistanceUtil.duration(gp.x * 76.0f, gp.y * 82.0f, el.posX * 76.0f, el.posY * 82.0f, 1200.0f);
                    if (dur > maxDur) {
                        maxDur = dur;
                    }

                    el.addAction(Actions.moveTo(el.posX * 76.0f, el.posY * 76.0f, dur));
                }
            }
            game.addAction(Actions.delay(maxDur, Actions.run(new ResumeRunnable(this, r))));
        } else {
            config.proceed(params);
        }
    }

}
