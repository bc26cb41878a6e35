/*
 * Clears every fruit element that is active and whose remaining count has reached zero or below,
 * together with each such fruit's children. After clearing, it blocks the board for half a second
 * and then hands the unchanged info map to the callback. If there are no fruits, or none qualify,
 * it calls the callback at once and leaves the board's ready flag alone.
 */
package app.evrirex;

import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.action.ApiConfig;

import game.element.FruitElement;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivatedBlockEffect extends BoardEffect {

    public ActivatedBlockEffect(GameScreen2 $game) {
        super($game);
        order = 10;
    }

    @Override
    public void execute(final Map<String, Object> info, final ApiConfig callback) {
        List<BoardElement> targets = null;
        ArrayList<BoardElement> list = (ArrayList) board.controller.getElementsOfClass(FruitElement.class);
        if(list.size() > 0){
            List<FruitElement> t = null;
            for(BoardElement elm : list){
                FruitElement f = (FruitElement)elm;
                // A fruit qualifies only when both hold, so an active fruit with remainingCount 1
                // is skipped. A count of 0 or any negative count qualifies.
                if(f.isActive && f.remainingCount <= 0){
                    if(t == null){
                        t = new ArrayList<>();
                    }
                    t.add(f);
                }
            }
            if(t != null && t.size() > 0){
                // The list starts with the qualifying fruits and then gains their children. The
                // contains check adds a child shared by two fruits only once, so each element's
                // clearCell runs a single time.
                targets = new ArrayList<>(t);
                for(FruitElement f : t){
                    // A fruit with a null children array adds nothing beyond itself.
                    Array<BoardElement> toClear = f.children;
                    if(toClear != null){
                        for(BoardElement a : toClear){
                            if(!targets.contains(a)){
                                targets.add(a);
                            }
                        }
                    }
                }
            }
        }
        // targets stays null when the board has no fruits or none qualify, and that routes to the
        // immediate proceed below.
        if(targets != null && targets.size() > 0){
            for(BoardElement elm : targets){
                elm.clearCell();
            }
            // The board is blocked throughout the half-second wait, and the delayed action then
            // sets it ready again and proceeds.
            board.ready = false;
            game.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    board.ready = true;
                    callback.proceed(info);
                }
            })));
        }else{
            callback.proceed(info);
        }
    }

}
