/*
 * Moves the boss to a random 2x2 area whose four cells all pass canBossOccupy, or runs the
 * follow-up at once when no area qualifies. It clears the destination cells and slides the boss's
 * other three cells there. It then reparents the boss to the stage and sends it on a jump from its
 * current stage position to the target cell. Finally it hands the cells, the original position and
 * the follow-up to a CellPlaceTask.
 */
package app.evrirex;

import app.level.BoardElement;
import cn.lorrolix.jigsaw.utils.PointListHelper;
import element.actors.ClearAnimatingRunnable;
import element.actors.ElementActor;
import game.element.FallingItem;
import app.util.SoundManager;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;

public class BossJumpRunnable implements Runnable {

    /**
     * step supplies the board, the game screen and the occupancy rule; then runs once the move is
     * settled, or directly when no area is found.
     */
    public final BossAttackStep step;
    public final FallingItem boss;
    public final Runnable then;

    public BossJumpRunnable(BossAttackStep self, FallingItem boss, Runnable then) {
        this.step = self;
        this.boss = boss;
        this.then = then;
    }

    @Override
    public void run() {
        //随机空白位置
        List<GridPoint2> alls = new ArrayList<>();
        // The loops stop one short of maxX and maxY so that the right and upper neighbours of each
        // candidate corner stay inside the scanned range.
        for (int y = step.board.minY; y < step.board.maxY - 1; y++) {
            for (int x = step.board.minX; x < step.board.maxX - 1; x++) {
                BoardElement el = step.board.getCellAt(x, y);
                BoardElement el2 = step.board.getCellAt(x + 1, y);
                BoardElement el3 = step.board.getCellAt(x, y + 1);
                BoardElement el4 = step.board.getCellAt(x + 1, y + 1);

                if (step.canBossOccupy(el) && step.canBossOccupy(el2) && step.canBossOccupy(el3) && step.canBossOccupy(el4)) {
                    PointListHelper.addPoint(x, y, alls);
                }
            }
        }
        GridPoint2 target = null;
        if (alls.size() > 0) {
            // MathUtils.random(0, n - 1) is inclusive at both ends, so each candidate corner is
            // equally likely.
            target = alls.get(MathUtils.random(0, alls.size() - 1));
        }
        if (target != null) {
            final GridPoint2 targetArea = target;

            //动画
            SoundManager.playSound("game/sound.boss.jump");
            ElementActor eActor = (ElementActor)boss.element;
            eActor.animating = true;
            eActor.spine.setAnimationWithCallback("fly", false, new ClearAnimatingRunnable(eActor));
            eActor.spine.addAnimation(0, "idle", true, 0);
            eActor.state = 0;

            final GridPoint2 original = new GridPoint2(boss.posX, boss.posY);

            //boss原位置的其余格子
            BoardElement copy1 = step.board.getCellAt(original.x + 1, original.y);
            BoardElement copy2 = step.board.getCellAt(original.x, original.y + 1);
            BoardElement copy3 = step.board.getCellAt(original.x + 1, original.y + 1);

            //清空目标位置的元素
            BoardElement tmpTarget1 = step.board.getCellAt(target.x, target.y);
            BoardElement tmpTarget2 = step.board.getCellAt(target.x + 1, target.y);
            BoardElement tmpTarget3 = step.board.getCellAt(target.x, target.y + 1);
            BoardElement tmpTarget4 = step.board.getCellAt(target.x + 1, target.y + 1);
            // Each occupant is removed, and its slot is cleared at the occupant's own stored
            // position.
            if (tmpTarget1 != null) {
                tmpTarget1.remove();
                step.board.putCell(tmpTarget1.posX, tmpTarget1.posY, null);
            }
            if (tmpTarget2 != null) {
                tmpTarget2.remove();
                step.board.putCell(tmpTarget2.posX, tmpTarget2.posY, null);
            }
            if (tmpTarget3 != null) {
                tmpTarget3.remove();
                step.board.putCell(tmpTarget3.posX, tmpTarget3.posY, null);
            }
            if (tmpTarget4 != null) {
                tmpTarget4.remove();
                step.board.putCell(tmpTarget4.posX, tmpTarget4.posY, null);
            }

            // moveTo without a duration places the cells immediately, at 76 units per cell; e.g.
            // target (2,3) puts copy1 at (228,228), copy2 at (152,304) and copy3 at (228,304).
            copy1.addAction(Actions.moveTo((target.x + 1) * 76.0f, target.y * 76.0f));
            copy2.addAction(Actions.moveTo(target.x * 76.0f, (target.y + 1) * 76.0f));
            copy3.addAction(Actions.moveTo((target.x + 1) * 76.0f, (target.y + 1) * 76.0f));

            // The start point is read before addActor so that the boss, once moved onto the stage,
            // keeps its on-screen position when the jump begins.
            Vector2 start = boss.localToStageCoordinates(new Vector2());
            //抛到指定位置去
            Vector2 end = step.game.getCellOriginOnStage(target.x, target.y);

            //把boss换到新的抛物线方式，演示过去
            step.game.getStage().addActor(boss);
            boss.setPosition(start.x, start.y);

            float vel = 400;
            boss.addAction(Actions.sequence(androidx.appcompat.widget.g_2.jumpTo(end.x, end.y, vel, 0.5f, null),
                    Actions.run(new CellPlaceTask(step, target, boss, copy1, copy2, copy3, original, targetArea.x * 76.0f, targetArea.y * 76.0f, then))));
        } else if (then != null) {
            then.run();
        }
    }


}
