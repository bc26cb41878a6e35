/*
 * Moves each bonus actor along its road from board.roadData, then holds the board until the
 * longest walk is over before proceeding. Paths are found first for all actors. Each actor's
 * logical position then jumps to its path end, while a sequence of 0.2-second moves, each preceded
 * by a MoveAnimRunnable, plays the walk and ends with an IdleAnimRunnable.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.effects.KaraActor;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.model.BoardCell;
import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChainMoveStep extends BoardEffect {

    public ChainMoveStep(GameScreen2 game) {
        super(game);
        order = 180;
    }

    //计算多路径位置
    @Override
    public void execute(final Map<String, Object> params, final ApiConfig config) {

        Map<KaraActor, List<GridPoint2>> roads = new HashMap<>();
        List<KaraActor> bonuses = board.bonuses;
        //计算所有的路径点
        if (bonuses != null && bonuses.size() > 0) {
            for (KaraActor manimal : bonuses) {
                GridPoint2 last = manimal.position;
                List<GridPoint2> positions = new ArrayList<>();
                String dir = manimal.animName;
                // The actor's animName string serves as the road direction key.
                BoardCell cell = board.roadData.getElementAt(dir, last);
                while (cell != null) {
                    BoardElement el = board.getCellAt(cell.position.x, cell.position.y);
                    // The walk stops where the road ends or before the first cell whose element's
                    // canMove is true; empty cells and cells with immovable elements join the
                    // path.
                    boolean isEnd = el != null && el.canMove();
                    if (isEnd) {
                        cell = null;
                    } else {
                        positions.add(cell.position);
                        cell = board.roadData.getElementAt(dir, cell.position);
                    }
                }
                // Actors with no step to take are left out.
                if (positions.size() > 0) {
                    roads.put(manimal, positions);
                }
            }
        }

        if (roads.size() > 0) {
            Set<KaraActor> allKeys = roads.keySet();
            for (final KaraActor animal : allKeys) {
                GridPoint2 before = new GridPoint2(animal.position);
                List<GridPoint2> poses = roads.get(animal);
                final GridPoint2 to = poses.get(poses.size() - 1);
                // The logical position is updated up front; the on-screen move follows in the
                // sequence.
                animal.position.set(to);
                SequenceAction sa = Actions.sequence();
                Direction dir = Direction.top;
                for (GridPoint2 pos : poses) {
                    dir = Direction.top;
                    // A step on the same row is right when x grows and left otherwise; any change
                    // of row is labelled top.
                    if (before.y == pos.y) {
                        if (pos.x > before.x) {
                            dir = Direction.right;
                        } else {
                            dir = Direction.left;
                        }
                    }
                    sa.addAction(Actions.run(new MoveAnimRunnable(this, dir, animal)));
                    sa.addAction(Actions.moveTo(pos.x * 76.0f, pos.y * 76.0f, 0.2f));
                    before = pos;
                }
                final Direction finalDir = dir;
                sa.addAction(Actions.run(new IdleAnimRunnable(this, animal, finalDir)));
                animal.addAction(sa);
            }
            //运行期间，挂起
            int maxLength = 0;
            for (List<GridPoint2> each : roads.values()) {
                if (each.size() > maxLength) {
                    maxLength = each.size();
                }
            }
            board.ready = false;
            game.addAction(Actions.delay(maxLength * 0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    board.ready = true;
                    //交给下一环节继续
                    config.proceed(params);
                }
            })));
        } else {
            //交给下一环节继续
            config.proceed(params);
        }
    }

}
