/*
 * Chain step that either only syncs the combo count or animates absorption into FallingItem
 * targets. It first scans every pending explode, and any exploded FallingItem means no absorption
 * at all. Otherwise, for each explode touched by a CollectibleElement, it gathers the cells around
 * the match group, keeps FallingItem neighbors free of blocker, cover, obstacle and sub element,
 * and maps each one's primary target to the union of the adjacent groups. Each target then plays a
 * sound scaled by that count, loses remainingCount at once per element, and loses displayCount
 * through CounterDecrement as each flying copy arrives. Pending explodes are cleared in every
 * branch before the chain proceeds.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.model.MatchEffect;
import app.util.SoundManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import game.element.CollectibleElement;
import game.element.FallingItem;
import app.component2.ComponentSingleton;
import leveldata.RoleFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Boss 吸收效果：若本轮消除没有波及 FallingItem，
 * 则以收集类元素触发的消除组为来源，找到与该组相邻的 FallingItem 作为目标，
 * 把组内元素飞向目标并扣减其计数。
 */
public class BossAbsorbEffect extends BoardEffect {

    public BossAbsorbEffect(GameScreen2 g) {
        super(g);
        // Position of this step in the chain; the other steps here use 90, 130 and 1111.
        order = 100;
    }

    @Override
    public void execute(final Map<String, Object> context, ApiConfig m) {
        // 本轮待处理的消除效果
        Collection newExplodes = board.pendingExplodes;

        // 标记：消除效果中是否包含了 Boss 目标元素。
        // 如果包含，则不触发吸收机制。
        boolean bossDestroyed = false;

        // --- 检测破坏的目标元素 ---
        Iterator it = newExplodes.iterator();
        // One FallingItem in any explode is enough, and the scan does not stop early once it finds
        // one.
        while (it.hasNext()) {
            MatchEffect me = (MatchEffect) it.next();
            Iterator it2 = me.exploded.iterator();
            while (it2.hasNext()) {
                BoardElement cell = (BoardElement) it2.next();
                if (cell instanceof FallingItem) {
                    bossDestroyed = true;
                }
            }
        }

        // In the absorb branch, comboCount is synced only when at least one target was found.
        if (bossDestroyed) {
            // Boss 被波及：只同步计数，不执行吸收
            board.comboCount = board.totalMoves;
        } else {
            // --- 吸收机制 ---
            Map bossCellMap = new HashMap();

            // 遍历所有消除效果，收集吸收信息
            for (MatchEffect me : board.pendingExplodes) {
                // Only explodes started by a collectible element can feed absorption, and a null
                // touchElement is skipped.
                BoardElement trigger = me.touchElement;
                if (trigger == null || !(trigger instanceof CollectibleElement)) {
                    continue;
                }
                List<BoardElement> group = me.matchElements;

                // 缓存棋盘数据与边界
                Map cells = board.cells;
                // Bounds are read again for each explode and passed to gridNeighbors together with
                // the cell map.
                int minX = board.minX;
                int maxX = board.maxX;
                int minY = board.minY;
                int maxY = board.maxY;

                // 收集该 Match 组的所有邻居（去重）
                List<BoardElement> neighbors = new ArrayList();
                // Duplicates and cells inside the group are both excluded, so only the ring of
                // cells around the group remains.
                for (BoardElement cell : group) {
                    ArrayList<BoardElement> adjacent = (ArrayList) ComponentSingleton.gridNeighbors(cells, cell, minX, maxX, minY, maxY);
                    if (adjacent.size() > 0) {
                        for (BoardElement neighbor : adjacent) {
                            if (!neighbors.contains(neighbor) && !group.contains(neighbor)) {
                                neighbors.add(neighbor);
                            }
                        }
                    }
                }

                if (neighbors.size() > 0) {
                    // 过滤出 FallingItem 类型的邻居
                    for (BoardElement candidate : neighbors) {
                        // Only unencumbered FallingItems become targets, so a group next to a
                        // covered or blocked item adds nothing.
                        if (!(candidate instanceof FallingItem)) {
                            continue;
                        }
                        // 跳过带有阻碍、覆盖物、障碍或子元素的 FallingItem
                        if (candidate.blocker != null || candidate.getCover() != null || candidate.getObstacle() != null || candidate.getSubElement() != null) {
                            continue;
                        }

                        // 通过 getTarget() 获取主元素，多格水果共享同一主元素
                        FallingItem primary = (FallingItem) ((FallingItem) candidate).getTarget();

                        // 检查是否已被之前的 Match 组添加，如果是则扩展其范围
                        List<BoardElement> existing = (List) bossCellMap.get(primary);
                        // Keying by the primary means two cells of one multi-cell item next to the
                        // same group count once; groups {A,B,C} and then {C,D,E} next to one
                        // target merge into A,B,C,D,E.
                        if (existing == null) {
                            // 新目标：记录主格与该 Match 组
                            bossCellMap.put(primary, new ArrayList<BoardElement>(group));
                        } else {
                            // 目标已存在：新组并入（扩展范围），方便计算吸收数量
                            for (BoardElement entry : group) {
                                if (!existing.contains(entry)) {
                                    existing.add(entry);
                                }
                            }
                        }
                    }
                }
            }

            if (bossCellMap.size() > 0) {
                // 每个 Boss 独立处理，各自计算数量和坐标
                for (FallingItem fi : (Set<FallingItem>) bossCellMap.keySet()) {
                    List groups = (List) bossCellMap.get(fi);
                    // This counts distinct elements merged from all groups next to the target, not
                    // the number of groups.
                    int absorbedCount = groups.size();

                    // 根据吸收数量播放音效
                    String sfxName = absorbedCount >= 12 ?
                            "game/sound.boss.beat.8" :
                            absorbedCount >= 10 ?
                                    "game/sound.boss.beat.7" :
                                    absorbedCount >= 8 ?
                                            "game/sound.boss.beat.6" :
                                            absorbedCount >= 6 ?
                                                    "game/sound.boss.beat.5" :
                                                    absorbedCount >= 4 ?
                                                            "game/sound.boss.beat.4" :
                                                            "game/sound.boss.beat.3";
                    // Example: 7 elements falls to the >= 6 branch and plays beat.5, fewer than 4
                    // plays beat.3, and 12 or more plays beat.8.
                    SoundManager.playSound(sfxName);

                    fi.onAbsorb();

                    final Vector2 startPos = this.game.getCellOriginOnStage(fi.posX, fi.posY);
                    // The gathering point is chosen once per target, 8 to 68 units right and 100
                    // to 130 units up from its cell origin, so all its copies aim at the same
                    // point.
                    startPos.add(MathUtils.random(-30, 30) + 38.0F, MathUtils.random(0, 30) + 100);

                    /**
                     * 将组内每个元素依次飞向 Boss
                     */
                    for (int i = 0, count = groups.size(); i < count; i += 1) {
                        BoardElement e = (BoardElement) groups.get(i);
                        Vector2 mutexItem = this.game.getCellOriginOnStage(e.posX, e.posY);

                        // An actor is built from the element type's code just for the animation;
                        // the board element itself is not moved here.
                        Actor stageActor = RoleFactory.createActor(e.getElementType().code);

                        stageActor.setSize(76, 82);
                        stageActor.setOrigin(1);
                        stageActor.setPosition(mutexItem.x, mutexItem.y);

                        this.game.getStage().addActor(stageActor);
                        // remainingCount drops immediately for each element and is clamped at
                        // zero, so remainingCount 3 with 5 elements ends at 0; displayCount drops
                        // later.
                        int remaining = fi.remainingCount - 1;

                        if (remaining < 0) {
                            remaining = 0;
                        }
                        fi.remainingCount = remaining;

                        // The exit point is 300 to 500 units to the left or right of the gathering
                        // point, at y = -100.
                        float offset = MathUtils.random(300, 500);

                        if (MathUtils.randomBoolean()) {
                            offset = -offset;
                        }
                        final Vector2 middle = new Vector2(startPos.x + offset, -100);

                      /*
                       先上移，按索引延迟后边旋转边飞向 Boss，
                       到达时计数减一，再飞向屏幕下方左右随机位置并移除
                       */
                        RunnableAction runEventAction = Actions.run(new CounterDecrement(this, fi));
                        SequenceAction spinSequence = Actions.sequence(
                                androidx.appcompat.widget.g_2.jumpTo(startPos.x, startPos.y, 200F, 0.1F, null),
                                runEventAction,
                                androidx.appcompat.widget.g_2.jumpTo(middle.x, middle.y, 1000F, 0.4F, null)
                        );
                        // Each copy rises 100 units in 0.1 seconds, waits i * 0.07 seconds (0.28
                        // for the fifth copy), then turns 45 to 135 degrees while jumping, and is
                        // removed after the parallel part ends.
                        SequenceAction advanceSequence = Actions.sequence(
                                // 弹出效果
                                Actions.moveBy(0, 100, 0.1F),
                                // 按索引延迟
                                Actions.delay(i * 0.07F),
                                Actions.parallel(
                                        Actions.rotateBy(MathUtils.random(45.0F, 135.0F), 0.5F),
                                        spinSequence),
                                Actions.removeActor()
                        );
                        stageActor.addAction(advanceSequence);
                    }
                }

                board.comboCount = board.totalMoves;
            }
        }

        // The chain proceeds right away and does not wait for the flight animations.
        board.pendingExplodes.clear();
        // 继续流程
        m.proceed(context);
    }
}
