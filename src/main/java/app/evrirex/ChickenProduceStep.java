/*
 * Counts how many chicks are still needed after subtracting eggs already on the board, then deals
 * shuffled candidate cells round-robin to open, ready egg producers, capping the total at that
 * need. Each dealt cell fades out and is replaced by a new egg3 element that starts at its
 * producer and is sent to the cell through a defined action carrying a ProduceCallback. The board
 * is marked not ready while this runs. After a 0.7 second delay it is marked ready again,
 * producers are closed if the quota was filled, and the cascade handler is asked to check whether
 * dropping has finished. When nothing is needed, closeChicks closes every open producer and the
 * next step runs at once.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.board.ElementFactory;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.util.MiscUtils;
import app.util.SoundManager;
import app.match.handlers.CascadeHandler;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import app.judge.JudgeSlot;
import game.element.CollectibleElement;
import game.element.EggElement;
import game.element.EggProducerElement;
import game.element.ProduceCallback;
import element.actors.EggProducerSpineHost;
import element.actors.RunnableCompleteListener;
import element.actors.SpineHost;
import ixritix.ActorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Board step that has egg producers turn matchable collectibles into eggs until the chick target can
 * still be met; priority 1370.
 */
public class ChickenProduceStep extends BoardEffect {

    public ChickenProduceStep(GameScreen2 screen) { super(screen); }

    { order = 1370; }

    /**
     * Producers already closed are skipped, so each one plays "close" and then loops "closed" only
     * once.
     */
    public final void closeChicks() {
        List<BoardElement> producers = board.controller.getElementsOfClass(EggProducerElement.class);
        for (BoardElement element : producers) {
            EggProducerElement producer = (EggProducerElement) element;
            if (!producer.closed) {
                SpineHost host = (EggProducerSpineHost) producer.host;
                ActorView actorView = host.actorView;
                actorView.skeleton.setToSetupPose();
                actorView.animationState.setAnimation(0, "close", false);
                host.actorView.addAnimation(0, "closed", true, 0.0F);
                producer.closed = true;
            }
        }
    }

    @Override
    public void execute(final Map<String, Object> context, final ApiConfig next) {
        int needed = 0;
        JudgeSlot slot = board.levelInfo.getSlot(TargetType.chick.code);
        if (slot != null) {
            List<BoardElement> eggs = board.controller.getElementsOfClass(EggElement.class);
            // Eggs tracked anywhere by the controller count toward the target. Target 8, collected
            // 5 and 2 eggs leave needed 1.
            needed = slot.target - slot.current - eggs.size();
        }

        if (needed <= 0) {
            closeChicks();
            next.proceed(context);
            return;
        }

        // Producers must be open and off cooldown, with their own cell free of sub-element,
        // blocker, cover and obstacle.
        ArrayList<BoardElement> producers = new ArrayList<BoardElement>();
        for (int y = board.minY; y < board.maxY; y++) {
            for (int x = board.minX; x < board.maxX; x++) {
                BoardElement cell = board.getCellAt(x, y);
                if (cell != null && cell instanceof EggProducerElement
                        && cell.getSubElement() == null
                        && cell.blocker == null
                        && cell.getCover() == null
                        && cell.getObstacle() == null
                        && ((EggProducerElement) cell).cooldown == 0
                        && !((EggProducerElement) cell).closed) {
                    producers.add(cell);
                }
            }
        }
        if (producers.size() <= 0) { next.proceed(context); return; }

        Map<BoardElement, ArrayList<BoardElement>> plan = new HashMap<BoardElement, ArrayList<BoardElement>>();
        // Up to three candidates per producer are drawn from the shuffled list, so 3 producers
        // take at most 9.
        int cap = producers.size() * 3;
        ArrayList<BoardElement> queue = new ArrayList<BoardElement>();
        Array<BoardElement> candidates = new Array<BoardElement>();
        for (int y = board.minY; y < board.maxY; y++) {
            for (int x = board.minX; x < board.maxX; x++) {
                BoardElement cell = board.getCellAt(x, y);
                // Only matchable collectibles with no magic, sub-element, blocker, cover or obstacle
                // can become eggs.
                boolean eggTile = cell != null && cell.magic == null && cell instanceof CollectibleElement
                        && cell.isMatchable() && cell.getSubElement() == null
                        && cell.blocker == null && cell.getCover() == null && cell.getObstacle() == null;
                if (eggTile) candidates.add(cell);
            }
        }
        if (candidates.size > 0) candidates.shuffle();
        for (int i = 0; i < candidates.size && i < cap; i++) queue.add(candidates.get(i));

        if (queue.size() <= 0) { next.proceed(context); return; }

        for (BoardElement p : producers) plan.put(p, new ArrayList<BoardElement>());
        // Round-robin deal: candidate i goes to producer i mod n.
        int p = 0;
        while (queue.size() > 0) {
            BoardElement item = queue.remove(0);
            plan.get(producers.get(p % producers.size())).add(item);
            p++;
        }
        if (plan.size() <= 0) { next.proceed(context); return; }

        final boolean[] stop = { false };
        int handed = 0;
        Set<BoardElement> keys = plan.keySet();
        for (BoardElement key : keys) {
            List<BoardElement> items = plan.get(key);
            if (items == null || items.size() <= 0) continue;
            // Shares are trimmed in HashMap key order so the running total never passes needed.
            // With needed 2 and shares of 3 and 3, the shares become 2 and then 0.
            if (handed + items.size() > needed) items = items.subList(0, needed - handed);
            handed += items.size();
            if (handed >= needed) stop[0] = true;

            final EggProducerElement producer = (EggProducerElement) key;
            EggProducerSpineHost host = (EggProducerSpineHost) producer.host;
            ActorView actorView = host.actorView;
            actorView.skeleton.setToSetupPose();
            // Every dealt producer plays "produce" once and then loops "idle", even one whose
            // share was trimmed to nothing. The listener is given no runnable.
            TrackEntry entry = actorView.animationState.setAnimation(0, "produce", false);
            host.actorView.addAnimation(0, "idle", true, 0.0F);
            entry.setListener(new RunnableCompleteListener(host, null));
            // An empty share stops here, before any egg is made or sound played.
            if (!(items.size() > 0)) continue;

            for (int i = 0; i < items.size(); i++) {
                final BoardElement collectible = items.get(i);

                HashMap<String, String> data = new HashMap<String, String>();
                data.put("elements", ElementType.egg3.code);
                // The egg is built at the producer's position and then moved to the collectible's
                // coordinates, so the target origin below is read after the move.
                BoardElement egg = ElementFactory.createElement(producer.posX, producer.posY, data, producer.board);
                egg.posX = collectible.posX;
                egg.posY = collectible.posY;
                Vector2 origin = ((GameScreen2) producer.board).getCellOriginOnStage(producer.posX, producer.posY);
                Vector2 target = ((GameScreen2) producer.board).getCellOriginOnStage(egg.posX, egg.posY);
                // The egg starts on the stage root at the producer's cell origin, and the target
                // cell's slot in gameData is emptied.
                egg.setPosition(origin.x, origin.y);
                ((Group) producer.board).getStage().addActor(egg);
                ((GameScreen2) producer.board).gameData.putCell(egg.posX, egg.posY, null);

                // Cell coordinates scaled by 76 are handed to the callback together with the item
                // index and the whole share list.
                float x = egg.posX * 76.0F;
                float y = egg.posY * 76.0F;
                // The replaced collectible fades over 0.3 seconds and then removes itself from its
                // parent.
                collectible.addAction(Actions.sequence(Actions.alpha(0.0F, 0.3F), Actions.removeActor()));
                ProduceCallback cb = new ProduceCallback(producer, egg, x, y, i, items);
                Map<String, Object> insert = new HashMap<String, Object>();
                // The defined action receives the target stage position as pmt.x and pmt.y, and
                // the callback under r.runnable.
                insert.put("pmt.x", target.x);
                insert.put("pmt.y", target.y);
                insert.put("r.runnable", cb);
                MiscUtils.addDefinedAction(egg, "action_element/EleGenerateElements", insert);
            }
            // The produce sound plays once per producer with a non-empty share, not once per egg.
            SoundManager.playSound("game/sound.produce.ball");
        }

        // ready stays false until the delayed callback below runs.
        board.ready = false;
        // After 0.7 seconds the board is ready again. This path continues through
        // checkDropFinished on the view rather than next.proceed.
        game.addAction(Actions.delay(0.7f, Actions.run(new Runnable() {
            @Override
            public void run() {
                board.ready = true;
                if (stop[0]) closeChicks();
                ((CascadeHandler) view).checkDropFinished();
            }
        })));
    }
}
