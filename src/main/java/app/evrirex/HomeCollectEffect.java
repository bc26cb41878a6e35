/*
 * Collects every bonus home actor whose current position equals its grid position. While the
 * board's home count is above zero, each collected home advances the count by one, adds 100 points
 * and launches a Spine fly effect. Each collected home is then dropped from board.bonuses, removed
 * from the stage after 0.2 seconds, and its matching road-layer actors fade out. After any
 * collection, the board is held not ready for one second before the callback runs. With nothing
 * collected, the callback runs at once.
 */
package app.evrirex;

import app.level.result.GameScreen2;
import app.action.ApiConfig;

import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.effects.KaraActor;
import app.board2.RoadBoardView;
import app.effect.fly.SpineFlyEffect;
import app.level.Flyer;

public class HomeCollectEffect extends BoardEffect {

    public HomeCollectEffect(GameScreen2 game) {
        super(game);
        order = 1260;
    }

    @Override
    public void execute(final Map<String, Object> info, final ApiConfig callback) {
        List<KaraActor> targets = null;
        List<KaraActor> t=board.bonuses;
        // A null or empty bonus list leaves targets null, which leads straight to the immediate
        // proceed.
        if(t != null && !t.isEmpty()){
            targets = new ArrayList<>();
            // Matches are copied into a separate list. This lets the loop below remove homes from
            // board.bonuses without changing the list being iterated.
            for(KaraActor home : t){
                if(home.position.equals(home.gridPos)){
                    targets.add(home);
                }
            }
        }
        if(targets != null && targets.size() > 0){
            for(KaraActor home : targets){
                // The count is read again for each home, so a second home in the same pass sees
                // any change made for the first.
                int remaining = game.context.getBoardController().countElements(TargetType.home.code);
                // When the count is already zero, the home still disappears but earns no score and
                // no fly effect.
                if(remaining > 0){
                    game.context.getBoardController().moveCell(remaining, 1);
                    game.context.getBoardController().addScore(100);
                    LocalizableLabelNode target = new LocalizableLabelNode(this, home, remaining);
                    Flyer flyEffect = new SpineFlyEffect();
                    flyEffect.target = target;
                    flyEffect.stage = game.getStage();
                    flyEffect.start();
                }
                board.bonuses.remove(home);
                home.addAction(Actions.delay(0.2f, Actions.removeActor()));
                RoadBoardView roadLayer = game.roadLayer;
                // Road actors are looked up by the home's animation name. A missing entry returns
                // null and skips the fade.
                List<Actor> actors = roadLayer.actorsByType.get(home.animName);
                if(actors != null){
                    for(Actor a : actors){
                        a.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.removeActor()));
                    }
                }
            }
            board.ready = false;
            game.addAction(Actions.delay(1, Actions.run(new Runnable() {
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
