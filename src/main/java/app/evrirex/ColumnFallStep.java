/*
 * Drops one two-by-two falling piece straight down through the empty rows beneath it. execute
 * scans BaseTileE and BossElement2 elements for the first active one whose two columns below are
 * clear. It then moves that piece and its right, upper and upper-right partners in the board grid
 * and animates the fall. When the fall ends the cascade handler checks whether explosions have
 * finished; when nothing can fall, the chain continues directly.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.match.handlers.CascadeHandler;
import app.util.DistanceUtil;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.element.BaseTileE;
import game.element.BossElement2;
import game.element.FallingItem;

import java.util.List;
import java.util.Map;

public class ColumnFallStep extends BoardEffect {

    public ColumnFallStep(GameScreen2 screen) { super(screen); }

    { order = 1115; }

    @Override
    public void execute(Map<String, Object> context, final ApiConfig next) {
        FallCandidate pick = null;
        List<BoardElement> items = board.controller.getElementsOfClasses(BaseTileE.class, BossElement2.class);
        for (BoardElement element : items) {
            FallingItem item = (FallingItem) element;
            // Pieces in row 0 cannot fall, and inactive ones are ignored.
            if (!item.isActive || item.posY < 1) continue;
            int drop = 0;
            // drop counts empty rows straight below, in both this column and the next, and stops
            // at the first filled cell in either column or below row 0. A piece at row 5 with rows
            // 4 and 3 clear and row 2 filled drops 2.
            for (int y = element.posY - 1; y >= 0; y--) {
                BoardElement below = board.getCellAt(element.posX, y);
                BoardElement belowRight = board.getCellAt(element.posX + 1, y);
                if (below != null || belowRight != null) break;
                drop++;
            }
            if (drop > 0) {
                FallCandidate candidate = new FallCandidate();
                candidate.cell = item;
                candidate.distance = drop;
                pick = candidate;
                // Only the first candidate found is moved per call.
                break;
            }
        }

        if (pick != null) {
            final Runnable onFinished = new Runnable() {
                @Override
                public void run() {
                    ((CascadeHandler) view).checkExplodeFinished();
                }
            };
            int distance = pick.distance;
            BoardElement cell = pick.cell;
            BoardElement right = board.getCellAt(cell.posX + 1, cell.posY);
            BoardElement up = board.getCellAt(cell.posX, cell.posY + 1);
            BoardElement upRight = board.getCellAt(cell.posX + 1, cell.posY + 1);

            int oldX = cell.posX;
            int oldY = cell.posY;
            int newY = oldY - distance;
            cell.posY = newY;
            right.posY = newY;
            up.posY = newY + 1;
            upRight.posY = newY + 1;

            // All four old slots are cleared before the new ones are written. With a drop of 1 the
            // new upper row is the old lower row, so clearing afterwards would erase the moved
            // pieces.
            board.putCell(oldX, oldY, null);
            board.putCell(oldX + 1, oldY, null);
            board.putCell(oldX, oldY + 1, null);
            board.putCell(oldX + 1, oldY + 1, null);
            board.putCell(oldX, newY, cell);
            board.putCell(oldX + 1, newY, right);
            board.putCell(oldX, newY + 1, up);
            board.putCell(oldX + 1, newY + 1, upRight);

            float x = oldX * 76.0f;
            float fromY = oldY * 82.0f;
            float toY = newY * 82.0f;
            // The fall time comes from DistanceUtil over the vertical span from oldY*82 to
            // newY*82, with 1200 as its last argument.
            float duration = DistanceUtil.computeDuration(x, fromY, x, toY, 1200.0f);
            // The three partner pieces jump instantly. Only the anchor cell animates, and its
            // completion runs onFinished.
            right.addAction(Actions.moveBy(0.0f, distance * -76.0f, 0.0f));
            up.addAction(Actions.moveBy(0.0f, distance * -76.0f, 0.0f));
            upRight.addAction(Actions.moveBy(0.0f, distance * -76.0f, 0.0f));
            cell.addAction(Actions.sequence(Actions.moveBy(0.0f, distance * -76.0f, duration), Actions.run(new ActionCallbackRunnable(this, onFinished))));
        } else {
            next.proceed(context);
        }
    }

    /**
     * Pairs the chosen piece with the number of rows it will drop.
     */
    public class FallCandidate {
        public BoardElement cell;
        public int distance;
    }
}
