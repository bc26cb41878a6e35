/*
 * Chain step that drops one active 2×2 magic hat into the empty rows beneath it, toward row 0. It
 * takes the first hat in the controller's list that has at least one fully empty row under both of
 * its columns, moves its four cells in the grid and animates them. When the animation ends it asks
 * the cascade handler to check whether exploding is finished, instead of proceeding the chain.
 * With no hat to move, it proceeds at once.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.match.handlers.CascadeHandler;
import app.util.DistanceUtil;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.element.DelegatingElement;
import game.element.MagicHatElement;

import java.util.ArrayList;
import java.util.Map;

public class FallEffect extends BoardEffect {
    /**
     * Holds the chosen hat cell and how many rows it drops.
     */
    public class FallPlan {
        public BoardElement cell;
        public int distance;
    }

    public FallEffect(GameScreen2 gs) {
        super(gs);
        order = 1111;
    }

    /**
     * 检测 2×2 魔术帽能否移过相邻的空行，
     * 若可以则播放移动动画，并在动画完成后检查消除是否结束
     */
    @Override
    public void execute(final Map<String, Object> context, ApiConfig m) {
        FallPlan plan = null;
        ArrayList<BoardElement> hats = (ArrayList) board.controller.getElementsOfClass(MagicHatElement.class);

        for (BoardElement hat : hats) {
            // 只处理已激活且 posY >= 1 的魔术帽
            DelegatingElement h = (DelegatingElement) hat;
            // The scanned cell is the hat's lower-y anchor, so posY < 1 leaves no row to drop
            // into.
            if (!h.isActive || h.posY < 1) {
                continue;
            }

            int emptyRows = hat.posY - 1;
            int dist = 0;
            // Counts consecutive rows from posY - 1 toward 0 where both columns are empty; a hat
            // at y = 5 with rows 4 and 3 empty and row 2 filled gives dist 2.
            while (emptyRows >= 0) {
                BoardElement leftCell = board.getCellAt(hat.posX, emptyRows);
                BoardElement rightCell = board.getCellAt(hat.posX + 1, emptyRows);
                if (leftCell != null) {
                    break;
                }
                if (rightCell != null) {
                    break;
                }
                dist++;
                emptyRows--;
            }
            if (dist > 0) {
                plan = new FallPlan();
                plan.cell = h;
                plan.distance = dist;
                // Only the first hat that can move is handled, and the others are not checked in
                // this pass.
                break;
            }
        }
        if (plan != null) {
            Runnable onEnd = new Runnable() {
                @Override
                public void run() {
                    ((CascadeHandler) view).checkExplodeFinished();
                }
            };

            int dist = plan.distance;
            BoardElement topLeft = plan.cell;
            // The other three cells are read at their current slots before any grid writes.
            BoardElement topRight = board.getCellAt(topLeft.posX + 1, topLeft.posY);
            BoardElement bottomLeft = board.getCellAt(topLeft.posX, topLeft.posY + 1);
            BoardElement bottomRight = board.getCellAt(topLeft.posX + 1, topLeft.posY + 1);
            int origX = topLeft.posX;
            int origY = topLeft.posY;
            int newTopY = topLeft.posY - dist;
            topLeft.posY = newTopY;
            topRight.posY = newTopY;
            // 底部行 Y = 顶部行 Y + 1
            int bottomY = newTopY + 1;
            bottomLeft.posY = bottomY;
            bottomRight.posY = bottomY;

            // All four old slots are cleared before the new ones are written, so with dist 1,
            // where the new bottom row is the old top row, those slots end up holding the moved
            // cells and not null.
            board.putCell(origX, origY, null);
            board.putCell(origX + 1, origY, null);
            board.putCell(origX, origY + 1, null);
            board.putCell(origX + 1, origY + 1, null);

            // 写入新位置
            board.putCell(origX, newTopY, topLeft); // 顶部左
            board.putCell(origX + 1, newTopY, topRight); // 顶部右
            board.putCell(origX, newTopY + 1, bottomLeft); // 底部左
            board.putCell(origX + 1, newTopY + 1, bottomRight); // 底部右

            // The time comes from the pixel path between origY * 82 and newTopY * 82 with the 1200
            // argument, and only the top-left cell moves over that time.
            float fallDistance = DistanceUtil.moveDuration(origX * 76F, origY * 82F, origX * 76F, newTopY * 82F, 1200F);
            float distH = dist * -76F;
            // The other three cells jump at once by the same amount, and only topLeft's action
            // carries the end callback.
            topRight.addAction(Actions.moveBy(0.0F, distH, 0.0F));
            bottomLeft.addAction(Actions.moveBy(0.0F, distH, 0.0F));
            bottomRight.addAction(Actions.moveBy(0.0F, distH, 0.0F));
            topLeft.addAction(Actions.sequence(
                    Actions.moveBy(0.0F, distH, fallDistance),
                    Actions.run(new CallbackRunnable(this, onEnd))));
        } else {
            // Only this branch continues the chain directly.
            m.proceed(context);
        }
    }
}
