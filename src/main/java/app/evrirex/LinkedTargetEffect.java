/*
 * Clears every coke machine that is active and out of hits, together with all elements in each
 * machine's targets array, then proceeds immediately. Unlike the timed effects, it neither changes
 * board.ready nor waits before calling the callback. The callback runs whether or not anything was
 * cleared.
 */
package app.evrirex;

import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.action.ApiConfig;

import game.element.CokeMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.utils.Array;

public class LinkedTargetEffect extends BoardEffect {

    public LinkedTargetEffect(GameScreen2 $game) {
        super($game);
        order = 68;
    }

    @Override
    public void execute(Map<String, Object> info, ApiConfig callback) {
        List<BoardElement> linkedTargets = null;
        ArrayList<BoardElement> list = (ArrayList) board.controller.getElementsOfClass(CokeMachine.class);
        if(list.size() > 0){
            List<CokeMachine> targets = null;
            for(BoardElement elm : list){
                CokeMachine target = (CokeMachine)elm;
                // Both conditions are needed: an inactive machine, or one with hitsLeft above
                // zero, is skipped.
                if(target.active && target.hitsLeft <= 0){
                    if(targets == null){
                        targets = new ArrayList<>();
                    }
                    targets.add(target);
                }
            }
            if(targets != null && targets.size() > 0){
                // Machines come first and their linked targets are appended. The contains check
                // stops an element linked from two machines from being cleared twice.
                linkedTargets = new ArrayList<>(targets);
                for(CokeMachine t : targets){
                    Array<BoardElement> targetElms = t.targets;
                    if(targetElms != null){
                        for(BoardElement a : targetElms){
                            if(!linkedTargets.contains(a)){
                                linkedTargets.add(a);
                            }
                        }
                    }
                }
            }
        }
        if(linkedTargets != null && linkedTargets.size() > 0){
            for(BoardElement linked : linkedTargets){
                linked.clearCell();
            }
        }
        callback.proceed(info);
    }

}
