/*
 * Chain step that sends pending reward helpers to board cells and turns each target into a random
 * special element. Targets come first from bubble cells chosen by the controller, and shuffled
 * empty grid slots fill any shortfall. Each helper takes one random target, and a helper left
 * without one is sent nowhere. Each chosen helper is made visible and flies via BezierFlight, and
 * on arrival RandomElementSpawn replaces the cell. The reward list is emptied and the board is
 * marked not ready for 0.6 seconds, after which the cascade handler checks for finished
 * explosions; if no helper is sent, the chain proceeds at once.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.effects.StarActor;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.result.GameScreen2;
import app.match.handlers.CascadeHandler;
import app.util.SoundManager;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelperSpawnEffect extends BoardEffect {
    public HelperSpawnEffect(GameScreen2 g) {
        super(g);
        order = 130;
    }

    /**
     * 奖励助手飞向随机选中的格子（优先使用泡泡位置，不足时用空格子补足），
     * 到达后移除原元素，并在该处生成随机类型的特殊元素。
     * 0.6 秒后恢复盘面并检查消除是否结束。
     */
    @Override
    public void execute(final Map<String, Object> context, ApiConfig m) {
        if (board.rewards.size() > 0) {
            List<StarActor> helpers = board.rewards;
            List<GridPoint2> bubbles = new ArrayList();
            // At most one bubble per helper is requested, and only the grid positions of the
            // bubbles are kept.
            ArrayList<BoardElement> newPos = (ArrayList) board.controller.pickRandomBubbles(helpers.size());
            if (newPos.size() > 0) {
                for (BoardElement cell : newPos) {
                    bubbles.add(new GridPoint2(cell.posX, cell.posY));
                }
            }

            // needed is the shortfall, so 3 helpers and 1 bubble call for 2 empty slots.
            int needed = helpers.size() - bubbles.size();
            if (needed > 0) {
                // 从空格子中随机补足
                List<GridPoint2> cellPositions = new ArrayList();
                Array<GridPoint2> emptyCells = new Array();
                LevelBoard grid = board.controller.board;
                // minX and minY are included and maxX and maxY are not; a null cell marks an empty
                // slot.
                for (int y = grid.minY; y < grid.maxY; y++) {
                    for (int x = grid.minX; x < grid.maxX; x++) {
                        if (grid.getCellAt(x, y) == null) {
                            emptyCells.add(new GridPoint2(x, y));
                        }
                    }
                }
                if (emptyCells.size > 0) {
                    emptyCells.shuffle();
                }
                // Takes at most needed slots from the shuffled list, or fewer if the board has
                // fewer empty slots.
                for (int i = 0; i < emptyCells.size && i < needed; i++) {
                    cellPositions.add(emptyCells.get(i));
                }
                if (cellPositions.size() > 0) {
                    bubbles.addAll(cellPositions);
                }
            }

            // Each helper removes one random entry, so no target is used twice.
            Collections.shuffle(bubbles);
            Map<StarActor, GridPoint2> helperTargets = new HashMap();

            for (StarActor h : helpers) {
                if (bubbles.size() > 0) {
                    GridPoint2 target = bubbles.remove(MathUtils.random(0, bubbles.size() - 1));
                    helperTargets.put(h, target);
                }
            }

            if (helperTargets.size() > 0) {
                // 飞向目标后，销毁元素并创建新元素
                SoundManager.playSound("game/sound.explode.helper");
                for (StarActor helper : helperTargets.keySet()) {
                    GridPoint2 target = helperTargets.get(helper);
                    Vector2 center = game.getCellCenterOnStage(target.x, target.y);
                    // The cell now at the target, or null for an empty slot, is captured here and
                    // removed only when the helper arrives.
                    BoardElement oldCell = board.getCellAt(target.x, target.y);
                    SequenceAction cb = Actions.sequence(Actions.visible(true), Actions.run(new BezierFlight(this, helper, center, new RandomElementSpawn(this, oldCell, target))));
                    helper.addAction(cb);
                    // Removing from rewards does not disturb this loop, which walks the keys of
                    // helperTargets.
                    board.rewards.remove(helper);
                }

                // This also drops helpers that got no target.
                if (board.rewards.size() > 0) {
                    board.rewards.clear();
                }

                // The 0.6-second wait runs on the game screen and is not tied to each flight's
                // callback; flights are set to 0.5 seconds.
                board.ready = false;
                game.addAction(Actions.delay(0.6F, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        board.ready = true;
                        ((CascadeHandler) view).checkExplodeFinished();
                    }
                })));
            } else {
                if (board.rewards.size() > 0) {
                    board.rewards.clear();
                }

                board.rewards.clear();
                // Unlike the sent branch, this path proceeds the chain directly.
                m.proceed(context);
            }
        } else {
            m.proceed(context);
        }

    }
}
