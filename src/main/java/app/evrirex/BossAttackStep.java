/*
 * Runs the boss's turn as a board effect on a three-step cycle counted from the moves since the
 * last attack. A warning animation plays one step before the attack. On the attack step, randomly
 * chosen collectibles go to an ElementSpawnTask while a BossJumpRunnable moves the boss to a free
 * 2x2 area. The attack path keeps board.ready false and continues through checkExplodeFinished,
 * not config.proceed; every other path proceeds at once.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.bridge.DataHolder2;
import app.level.result.GameScreen2;
import app.judge.JudgeSlot;
import app.match.handlers.CascadeHandler;
import app.util.LogUtil;
import app.util.SoundManager;
import cn.lorrolix.match3.core.enums.TargetType;
import element.actors.ElementActor;
import element.actors.UseEventListener;
import game.element.BaseTileE;
import game.element.BossElement2;
import game.element.CollectibleElement;
import game.element.FallingItem;
import app.level.BoardElement;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Map;

public class BossAttackStep  extends BoardEffect {

    public BossAttackStep(GameScreen2 game) {
        super(game);
        // The same order value is written to board.comboTimer when the attack finishes.
        order = 1500;
    }

    // boss 是否可放置
    public final boolean canBossOccupy(BoardElement el) {
        // A cell can hold part of the boss when it is empty, or when it holds a collectible with
        // neither a sub-element nor a bubble; any other element blocks it. BossJumpRunnable
        // applies this to each of the four cells of a candidate area.
        if (el == null) {
            return true;
        }
        if (el instanceof CollectibleElement) {
            return el.getSubElement() == null && el.getBubble() == null;
        }
        return false;
    }

    @Override
    public void execute(final Map<String, Object> params, final ApiConfig config) {
        // The boss target may be registered under either boss code; boss is tried before boss2.
        JudgeSlot bossTarget = board.levelData.getPassCondition().getTarget(TargetType.boss.code);
        if (bossTarget == null) {
            bossTarget = board.levelData.getPassCondition().getTarget(TargetType.boss2.code);
        }

        final ArrayList<BoardElement> allEls = (ArrayList) board.controller.getElementsOfClasses(BossElement2.class, BaseTileE.class);
        FallingItem boss = null;
        if (allEls.size() > 0) {
            // Only the first matching element is used, and the boss is the FallingItem its
            // getTarget returns.
            boss = (FallingItem)((FallingItem)allEls.get(0)).getTarget();
        }

        if (bossTarget == null || bossTarget.isFinished() || boss == null) {
            //无boss, 无攻击
            config.proceed(params);
        } else {
            int round = 3;
            // steps counts moves since the last attack, because the attack resets comboCount to
            // totalMoves. Example: totalMoves 12 and comboCount 9 give steps 3, so the attack
            // runs; comboCount 10 would give 2 and only the warning animation.
            int steps = board.totalMoves - board.comboCount;
            if (steps == round - 2) {
                LogUtil.info("bossBadSmile() - ");
                config.proceed(params);
            } else if (steps == round - 1) {
                ElementActor eActor = (ElementActor)boss.element;
                eActor.animating = false;
                // The warning plays badSmile once, then loops idle2; state 1 marks this pose, and
                // the attack sets it back to 0.
                eActor.spine.setAnimation("badSmile", false);
                eActor.spine.addAnimation(0, "idle2", true, 0);
                eActor.state = 1;

                config.proceed(params);
            } else if (steps == round) {
                // The board stays not ready until resumeAction runs at the end of the boss jump.
                board.ready = false;
                Runnable resumeAction = new Runnable() {
                    @Override
                    public void run() {
                        board.ready = true;

                        //启动combo
                        board.comboTimer = order;
                        // Setting comboCount to totalMoves restarts the three-step cycle at zero.
                        board.comboCount = board.totalMoves;

                        ((CascadeHandler)view).checkExplodeFinished();
                    }
                };

                BossJumpRunnable bossKuaiCallback = new BossJumpRunnable(this, boss, resumeAction);

                SoundManager.playSound("game/sound.boss.dobad");

                // At most this many collectibles are turned; if fewer candidates exist, all of
                // them are.
                int requires = board.levelData.getBossBadCount();
                ArrayList<BoardElement> newKuais = new ArrayList<>();

                Array<BoardElement> availPoses = new Array<>();
                // Only matchable collectibles with no magic, no sub-element and no holder record can
                // be turned by the attack.
                for (int y = board.minY; y < board.maxY; y++) {
                    for (int x = board.minX; x < board.maxX; x++) {
                        BoardElement el = board.getCellAt(x, y);
                        if (el != null && el.magic == null) {
                            if (el instanceof CollectibleElement
                                    && el.isMatchable()
                                    && el.getSubElement() == null
                                    && ((DataHolder2)board.resources.fourthImage).findRecord(x, y) == null) {
                                availPoses.add(el);
                            }
                        }
                    }
                }
                if (availPoses.size > 0) {
                    // Shuffling and then taking from the front picks a random subset without
                    // repeats.
                    availPoses.shuffle();
                }

                for (int i = 0; i < availPoses.size && i < requires; i++) {
                    newKuais.add(availPoses.get(i));
                }

                ElementSpawnTask task = null;
                if (newKuais.size() > 0) {
                    task = new ElementSpawnTask(BossAttackStep.this, newKuais, boss);

                    // With chosen cells the jump starts after a one-second delay; with none the
                    // boss jumps at once, and task stays null for the listener below.
                    game.addAction(Actions.sequence(Actions.delay(1.0f),Actions.run(new DelegateRunnable(this, bossKuaiCallback))));
                } else {
                    bossKuaiCallback.run();
                }
                // doBad plays once, then idle loops.
                ElementActor eActor = (ElementActor)boss.element;
                eActor.animating = false;
                eActor.spine.setAnimation("doBad", false).setListener(new UseEventListener(eActor, task));
                eActor.spine.addAnimation(0, "idle", true, 0);
                eActor.state = 0;
            } else {
                //交给下一环节继续
                config.proceed(params);
            }
        }
    }

}
