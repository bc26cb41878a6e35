/*
 * Handles booster use in a PK battle. useBooster sends freeze, black-white and refresh boosters as
 * flying images to the left and right boards whose player HP is above zero, clears the player's
 * board for the magic wand, and animates an HP gain for energy; it then updates the panel and the
 * booster info. applyBooster reacts on the receiving side: freeze shows a countdown overlay and
 * black-white sets freezeTimeLeft. The freezeActor field is shared with FreezeEnd, which nulls it,
 * and with FreezeClickListener, which animates it.
 */
package game.pk.booster;

import static com.badlogic.gdx.math.Interpolation.pow2;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import app.anim.OffsetBezierMoveAction;
import app.guide.util.GameUtils;
import app.level.BoardElement;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.pk.BoosterPanel;
import app.pk.BoosterUseRecord;
import app.pk.PKBattleScreen;
import app.pk.PKGameContext;
import app.pk.PKLevelState;
import app.screen.ScreenMetrics;
import app.util.GdxUtils;
import app.util.StageUtil;

import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.ui.game.PkGameScreen;
import cn.lorrolix.pk.core.utils.PKHelper;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import controllers.BoosterHandler;
import game.pk.target.BoosterTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BoosterController implements BoosterHandler {
    public PKBattleScreen screen;
    public PKLevelState model;
    /**
     * The current freeze countdown overlay. applyBooster sets it, FreezeEnd resets it to null, and
     * the magic wand branch removes it early.
     */
    public Actor freezeActor;

    /**
     * Both casts assume the holder is a PKBattleScreen and a GameScreen2 whose gameData is a
     * PKLevelState; any other holder throws ClassCastException.
     */
    public BoosterController(StageHolder stageHolder) {
        this.screen = (PKBattleScreen) stageHolder;
        this.model = (PKLevelState) ((GameScreen2)stageHolder).gameData;
    }

    @Override
    public void onActorNotified(BoardElement actor, String event) {
    }


    @Override
    public void useBooster(String boosterType, Runnable removeRunnable) {
        // While the level is locked or settling, nothing runs, including the panel update at the
        // end.
        if (model.locked || model.settling) return;
        BoosterType selectedType = BoosterType.getBoosterType(boosterType);
        if (boosterType.equals(BoosterType.boosterFreeze.code)
                || boosterType.equals(BoosterType.boosterBlackWhite.code)
                || boosterType.equals(BoosterType.boosterRefresh.code)) {
            BoosterType appliedType = BoosterType.getBoosterType(boosterType);
            PKGameContext ctx = (PKGameContext) screen.context.getGameContext();
            PkGameScreen playerBoard = ctx.playerGame;
            PkGameScreen leftBoard = ctx.leftGame;
            PkGameScreen rightBoard = ctx.rightGame;
            BoosterTarget leftBoosterTarget = ctx.leftTarget;
            BoosterTarget rightBoosterTarget = ctx.rightTarget;
            Vector2 position = ((BoosterPanel) screen.context.getBoosterPanel()).getBoosterPosition(boosterType);
            // A side board whose player's HP is zero or below gets no image and no booster.
            if (leftBoard.player.getHp() > 0) {
                Actor energy = GdxUtils.createImage(selectedType.image);
                energy.setSize(100, 100);
                energy.setPosition(position.x, position.y, Align.center);
                energy.setOrigin(Align.center);
                energy.setTouchable(Touchable.disabled);
                screen.getStage().addActor(energy);
                Vector2 targetPosition = leftBoard.getCenterPosition();
                OffsetBezierMoveAction moveAction = androidx.appcompat.widget.g_2.jumpToAligned(targetPosition.x, targetPosition.y, Align.center, 50f, .5f, null);
                // Waits 0.2 s, then moves while scaling to 1.2 over 0.2 s. Only when both finish
                // does the left target receive the booster, and the image is removed after that.
                energy.addAction(sequence(delay(.2f), parallel(moveAction, scaleTo(1.2f, 1.2f, .2f, pow2)),
                        run(new BoosterApplyTask(this, leftBoosterTarget, appliedType)),
                        removeActor()));
            }
            if (rightBoard.player.getHp() > 0) {
                Actor energy = GdxUtils.createImage(selectedType.image);
                energy.setSize(100, 100);
                energy.setPosition(position.x, position.y, Align.center);
                energy.setOrigin(Align.center);
                screen.getStage().addActor(energy);
                Vector2 targetPosition = rightBoard.getCenterPosition();
                OffsetBezierMoveAction moveAction = androidx.appcompat.widget.g_2.jumpToAligned(targetPosition.x, targetPosition.y, Align.center, 50f, .5f, null);
                energy.addAction(sequence(delay(.2f), parallel(moveAction, scaleTo(1.2f, 1.2f, .2f, pow2)),
                        run(new BoosterApplyOtherTask(this, rightBoosterTarget, appliedType)),
                        removeActor()));
            }
            if (model.opponentA.getHp() > 0) {
                playerBoard.applyBoosterEffect(appliedType);
            }
            // 保存使用记录
            BoosterUseRecord p = new BoosterUseRecord(System.currentTimeMillis(), appliedType);
            // The same record goes both into the list under key 2, which is created on first use,
            // and into boosterUseLog.
            Map<Integer, List<BoosterUseRecord>> useTimes = model.boosterUseTimes;
            List<BoosterUseRecord> one = useTimes.get(2);
            if (one == null) {
                one = new ArrayList<>();
                useTimes.put(2, one);
            }
            one.add(p);
            model.boosterUseLog.add(p);
        } else if (boosterType.equals(BoosterType.boosterMagicWand.code)) {
            //显示文字爆炸效果
            StageUtil.addSpineToStage("pk/boosterMagicWand", "explode", ScreenMetrics.designWidth / 2.0F, ScreenMetrics.designHeight / 2.0F, screen.getStage());
            //移除冰冻效果
            if (freezeActor != null)
                this.freezeActor.remove();

            // Resets the value that applyBooster sets to 10 for black-white.
            model.freezeTimeLeft = 0;
            //瞬间清除所有块，恢复ready
            Group g = (Group) ((PKGameContext) screen.context.getGameContext()).playerGame.board.group;
            // clearChildren drops the element actors at once, with no explode animation.
            g.clearChildren();
            model.ready=true;
            model.boosterLocked=true;
        } else if (boosterType.equals(BoosterType.boosterEnergy.code)) {
            BoosterType bt = BoosterType.boosterEnergy;
            PKGameContext ctx = (PKGameContext) screen.context.getGameContext();
            PkGameScreen playerBoard = ctx.playerGame;
            PkGameScreen targetBoard = playerBoard;
            // Energy targets the player's own board, or opponentGame once opponentA's HP is zero
            // or below.
            if (model.opponentA.getHp() <= 0) {
                targetBoard = ctx.opponentGame;
            }
            Vector2 position = ((BoosterPanel) screen.context.getBoosterPanel()).getBoosterPosition(bt.code);
            Actor energy = GdxUtils.createImage(bt.image);
            energy.setSize(100, 100);
            energy.setPosition(position.x, position.y, Align.center);
            energy.setOrigin(Align.center);
            energy.setTouchable(Touchable.disabled);
            screen.getStage().addActor(energy);
            Vector2 targetPosition = targetBoard.getCenterPosition();
            OffsetBezierMoveAction moveAction = androidx.appcompat.widget.g_2.jumpToAligned(targetPosition.x, targetPosition.y, Align.center, 50f, .5f, null);
            // After the move and scale it pauses 0.2 s, then fades and shrinks to half over 0.2 s,
            // and only then adds HP.
            energy.addAction(sequence(delay(.2f), parallel(moveAction, scaleTo(1.2f, 1.2f, .2f, pow2)),
                    delay(.2f),
                    parallel(alpha(0f, .2f), scaleTo(.5f, .5f, .2f, pow2)),
                    run(new HpRestoreTask(this, targetBoard, null)),
                    removeActor()));
            // Runs right away, while the HP gain waits for the actions, which advance only on
            // later stage updates.
            targetBoard.applyBoosterEffect(bt);
        }
        // Reached by every code that passes the lock check, including codes that match no branch.
        screen.context.getBoosterPanel().setValue(boosterType, 1);
        model.opponentA.getPkInfo().setBoosterInfo(PKHelper.getInstance().getBoosterInfo());
    }

    @Override
    public void applyBooster(String boosterType, Runnable removeRunnable) {
        // Freeze puts the group found for "freeze" into a new group the size of the view, and that
        // wrapper is what the countdown actions and the click listener act on.
        if (boosterType.equals(BoosterType.boosterFreeze.code)) {
            Rectangle r = screen.getViewRect();
            Group g = GameUtils.findActorOfType("freeze", Group.class);
            Label li = g.findActor("numLabel");
            // Starts at 5. The sequence below shows 4, 3, 2, 1 and 0 one second apart, so 0
            // appears at 5 s; the overlay then fades over 0.1 s and is removed.
            li.setText(5);
            Group fg = new Group();
            fg.setSize(r.width,r.height);
            fg.addActor(g);
            GdxUtils.centerInParent(g);
            fg.setPosition(r.x,r.y,Align.center);
            screen.getStage().addActor(fg);
            this.freezeActor = fg;
            fg.setOrigin(Align.center);
            fg.addAction(
                    sequence(
                            delay(1),
                            run(new FreezeCountdown4(this,li)),
                            delay(1),
                            run(new FreezeCountdown3(this,li)),
                            delay(1),
                            run(new FreezeCountdown2(this,li)),
                            delay(1),
                            run(new FreezeCountdown1(this,li)),
                            delay(1),
                            run(new FreezeEnd(this,li,null)),
                            alpha(0, .1f),
                            removeActor()
                    )
                    );

            this.freezeActor.addListener(new FreezeClickListener(this));
        } else if (boosterType.equals(BoosterType.boosterBlackWhite.code)) {
            // Black-white only sets freezeTimeLeft to 10; the magic wand branch in useBooster sets
            // it back to 0.
            model.freezeTimeLeft = 10f;
        } else if (boosterType.equals(BoosterType.boosterRefresh.code)) {
        }
    }

}
