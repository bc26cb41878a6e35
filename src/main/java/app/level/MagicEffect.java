/*
 * Base for a magic carried by a board element: subclasses name their MagicType and may override
 * the affected-cell query and the prepare and play hooks. play needs board and element set
 * beforehand. It counts the play in the board stats unless the board is locked, runs onPrepare,
 * then runs onPlay at the element's centre in stage coordinates.
 */
package app.level;

import app.board.MagicFactory;
import app.model.Stats;

import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.List;
import java.util.Map;

public abstract class MagicEffect {
    public LevelBoard board;
    public BoardElement element;
    public abstract MagicType getMagicType();

    /**
     * Returns a new magic of the same type from MagicFactory rather than this instance.
     */
    public MagicEffect createEffect() {
        return MagicFactory.createMagic(getMagicType());
    }

    /**
     * The default null is read by MatchFinder.collectMagicLinked as affecting no cells, so a magic
     * that does not override this starts no chain.
     */
    public List<GridPoint2> getAffectedCells(Map<GridPoint2, BoardElement> cells, BoardElement source, LevelBoard level) {
        return null;
    }

    public void play(Stage stage) {
        //锁定期间不影响最终总结
        if(!board.locked){
            Stats stats = board.stats;
            MagicType magicType = this.getMagicType();
            Integer count = stats.counts.get(magicType);
            // A type with no entry yet counts from zero, so its first play stores 1, and total
            // rises by one per play.
            stats.counts.put(magicType, (count == null ? 0 : count) + 1);
            stats.total++;
        }
        onPrepare();
        onPlay(getCenterStagePosition(),stage);
        stage.addAction(Actions.delay(element.getDelay(), Actions.run(new Runnable() {
            @Override
            public void run() {
            }
        })));
    }

    public void onPrepare(){

    }

    /**
     * Called when the hint counts this magic beside a swap; a magic does nothing here by default.
     */
    public void evaluate() {
    }

    public void onPlay(Vector2 position, Stage stage) {

    }

    public Vector2 getCenterStagePosition(){
        return element.localToStageCoordinates(new Vector2(element.getWidth()/2,element.getHeight()/2));
    }
}
