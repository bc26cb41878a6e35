/*
 * Arrival callback that removes the old board element if there is one, then creates a new element
 * at the stored grid position through the game screen and calls appear on it. The pending-explode
 * check that follows is left to the scheduling step.
 */
package app.evrirex;

import app.level.BoardElement;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public class RandomElementSpawn implements Runnable {
    public final BoardElement oldCell;
    public final GridPoint2 position;
    public final HelperSpawnEffect effect;

    public RandomElementSpawn(HelperSpawnEffect h, BoardElement cell, GridPoint2 pos) {
        effect = h;
        oldCell = cell;
        position = pos;
    }

    @Override
    public void run() {
        if (oldCell != null) {
            oldCell.remove();
        }
        int x = position.x;
        int y = position.y;
        // 在该位置生成随机类型的特殊元素
        Array<ElementType> types = new Array();
        // One of four special types is picked at random, and its code is passed under the
        // "elements" key.
        types.add(ElementType.helper, ElementType.horizontal, ElementType.vertical, ElementType.bomb);
        HashMap<String, String> params = new HashMap<>();
        params.put("elements", types.random().code);
        effect.game.createAndAddElement(x, y, params).appear();
    }
}
