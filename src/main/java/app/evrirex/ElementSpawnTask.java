/*
 * Runnable that replaces each element in its list with a newly created one, whose type
 * ElementFactory.pickElementType chooses from the level's boss bad chance. Each new element flies
 * in from above the cell to the right of sourceCell, then is added to the board view and written
 * into gameData.
 */
package app.evrirex;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.board.ElementFactory;
import app.level.BoardElement;
import app.util.MiscUtils;
import game.element.FallingItem;

/**
 * 为列表中的每个元素生成一个新元素，从 sourceCell 右侧一格的上方飞到该元素的位置并替换它
 */
public class ElementSpawnTask implements java.lang.Runnable {
    public final BossAttackStep owner;
    /**
     * Raw list: every entry is cast to BoardElement, so an entry of any other type throws
     * ClassCastException.
     */
    public final List elements;
    public final FallingItem sourceCell;

    public ElementSpawnTask(BossAttackStep owner, List elements, FallingItem sourceCell) {
        this.owner = owner;
        this.elements = elements;
        this.sourceCell = sourceCell;
    }

    @Override
    public void run() {
        for (int i = 0; i < elements.size(); i++) {
            BoardElement e = (BoardElement) elements.get(i);

            ElementType elementType = ElementFactory.pickElementType(owner.board.levelData.getBossBadChance());
            Map<String, String> otherParams = new HashMap<>();
            otherParams.put("elements", elementType.code);
            BoardElement el = ElementFactory.createElement(e.posX, e.posY, otherParams, owner.game);

            // settled stays true while the element is in flight and is reset to false once it
            // lands.
            el.settled = true;



            Vector2 from = owner.game.getCellOriginOnStage(sourceCell.posX + 1, sourceCell.posY);
            Vector2 to = owner.game.getCellOriginOnStage(el.posX, el.posY);
            // The start point is the stage origin of the cell one column right of sourceCell, plus
            // 231 in stage y, with the element's centre placed there.
            el.setPosition(from.x, from.y + 231, Align.center);
            owner.game.getStage().addActor(el);
            
            // The target cell is emptied in owner.board during the flight, and the old element
            // fades over 0.3 s and then removes itself.
            owner.board.putCell(el.posX, el.posY, null);

            float endPositionX = el.posX * 76;
            float endPositionY = el.posY * 76;

            e.addAction(Actions.sequence(Actions.alpha(0f,0.3f), Actions.removeActor()));

            // 飞行结束后落位并写回棋盘
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    el.setPosition(endPositionX, endPositionY);
                    owner.game.board.addElement(el);
                    owner.game.gameData.putCell(el.posX, el.posY, el);
                    el.settled = false;
                }
            };

            HashMap<String, Object> pp = new HashMap<>();
            pp.put("pmt.x", to.x);
            pp.put("pmt.y", to.y);
            pp.put("r.runnable", r);
            MiscUtils.addDefinedAction(el, "action_element/EleGenerateElements", pp);
        }
    }
}
