/*
 * Clears all bread machine elements once the level's bread target slot reports finished, then
 * continues the effect chain. The continuation is always scheduled as a delayed action while
 * board.ready is false. The delay is half a second when machines were cleared and zero when there
 * were none. When the slot is absent or unfinished, the callback runs directly.
 */
package app.evrirex;

import game.element.BreadMachineElement;

import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.action.ApiConfig;
import app.judge.JudgeSlot;

import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Map;

public class BreadEffect extends BoardEffect {

    public BreadEffect(GameScreen2 $game) {
        super($game);
        order = 65;
    }

    @Override
    public void execute(final Map<String, Object> info, final ApiConfig callback) {
        // A level with no bread target returns null here, which takes the else branch and proceeds
        // without touching the board.
        JudgeSlot breadObj = board.levelInfo.getSlot(TargetType.bread.code);
        if(breadObj != null && breadObj.isFinished()){
            float delay = 0;
            boolean animated = false;
            ArrayList<BoardElement> elements = (ArrayList) board.controller.getElementsOfClass(BreadMachineElement.class);
            if(elements.size() > 0){
                for(BoardElement elm : elements){
                    elm.clearCell();
                }
                animated = true;
            }
            // Example: two machines on the board give a 0.5 second wait, while no machines leave
            // the delay at 0.
            if(animated){
                delay = 0.5f;
            }
            // Even with a zero delay, the callback runs from the stage action rather than inline,
            // so the board stays not ready until that action fires.
            board.ready = false;
            game.addAction(Actions.delay(delay, Actions.run(new Runnable() {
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
