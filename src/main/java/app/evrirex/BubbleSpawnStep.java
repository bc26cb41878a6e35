/*
 * Spawns bubbles onto collectible cells from idle bubble producers while the bubble target still
 * needs them, then continues the step chain after a short delay. execute first works out how many
 * bubbles are still needed. It then gathers ready producers and a shuffled pool of candidate
 * cells, deals the cells to producers in turn, and trims the deal so no more than the needed count
 * is handed out. Each bubble is a new actor, registered in the bubble layer under its target cell
 * and flown there from its producer. When the quota is filled or nothing is needed, closeBubbles
 * switches every still-open producer to its closed animation.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.board2.LayerGroup;
import app.level.BoardElement;
import app.level.Bubble;
import app.level.result.GameScreen2;
import cn.lorrolix.match3.core.enums.TargetType;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import element.actors.BubbleSpineHost;
import element.actors.RunOnCompleteListener;
import element.actors.SpineHost;
import game.element.BubbleListener;
import game.element.BubbleProducerElement;
import game.element.CollectibleElement;
import app.judge.JudgeSlot;
import ixritix.ActorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BubbleSpawnStep extends BoardEffect {

    public BubbleSpawnStep(GameScreen2 screen) { super(screen); }

    { order = 1380; }

    /**
     * Producers already marked closed are skipped, so each one plays "close" and then loops
     * "closed" only once. The setup-pose reset clears any earlier pose before "close" starts.
     */
    public final void closeBubbles() {
        List<BoardElement> producers = board.controller.getElementsOfClass(BubbleProducerElement.class);
        for (BoardElement element : producers) {
            BubbleProducerElement producer = (BubbleProducerElement) element;
            if (!producer.closed) {
                SpineHost host = (BubbleSpineHost) producer.host;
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
        // needed stays 0 when the level has no bubble target, which sends execution straight to
        // closing the producers and continuing.
        int needed = 0;
        JudgeSlot slot = board.levelInfo.getSlot(TargetType.bubble.code);
        if (slot != null) {
            int onBoard = 0;
            for (int y = board.minY; y < board.maxY; y++) {
                for (int x = board.minX; x < board.maxX; x++) {
                    BoardElement cell = board.getCellAt(x, y);
                    if (cell != null && cell.getBubble() != null) onBoard++;
                }
            }
            // Bubbles already on the board count toward the target. For example, target 10,
            // collected 6 and 3 on the board give needed 1.
            needed = slot.target - slot.current - onBoard;
        }

        if (needed <= 0) {
            closeBubbles();
            next.proceed(context);
            return;
        }

        // A producer is usable only with no sub-element, blocker, cover or obstacle on its cell
        // and a cooldown of zero.
        ArrayList<BoardElement> producers = new ArrayList<BoardElement>();
        for (int y = board.minY; y < board.maxY; y++) {
            for (int x = board.minX; x < board.maxX; x++) {
                BoardElement cell = board.getCellAt(x, y);
                if (cell != null && cell instanceof BubbleProducerElement
                        && cell.getSubElement() == null
                        && cell.blocker == null
                        && cell.getCover() == null
                        && cell.getObstacle() == null
                        && ((BubbleProducerElement) cell).cooldown == 0) {
                    producers.add(cell);
                }
            }
        }
        if (producers.size() <= 0) { next.proceed(context); return; }

        Map<BoardElement, ArrayList<BoardElement>> plan = new HashMap<BoardElement, ArrayList<BoardElement>>();
        // At most three cells per usable producer are drawn. With 2 producers that is 6 cells,
        // taken from the front of the shuffled candidates.
        int cap = producers.size() * 3;
        ArrayList<BoardElement> queue = new ArrayList<BoardElement>();
        Array<BoardElement> candidates = new Array<BoardElement>();
        for (int y = board.minY; y < board.maxY; y++) {
            for (int x = board.minX; x < board.maxX; x++) {
                BoardElement cell = board.getCellAt(x, y);
                if (cell instanceof CollectibleElement && cell.getBubble() == null) candidates.add(cell);
            }
        }
        // Shuffling makes the chosen cells random rather than following the board scan order.
        if (candidates.size > 0) candidates.shuffle();
        for (int i = 0; i < candidates.size && i < cap; i++) queue.add(candidates.get(i));

        if (queue.size() <= 0) { next.proceed(context); return; }

        for (BoardElement p : producers) plan.put(p, new ArrayList<BoardElement>());
        // Round-robin deal: item i goes to producer i mod n, so 5 items over 2 producers give
        // shares of 3 and 2.
        int p = 0;
        while (queue.size() > 0) {
            BoardElement item = queue.remove(0);
            plan.get(producers.get(p % producers.size())).add(item);
            p++;
        }
        if (plan.size() <= 0) { next.proceed(context); return; }

        final boolean[] stop = { false };
        int handed = 0;
        // Keys come in HashMap order, so which producers receive their share first is not tied to
        // board position.
        Set<BoardElement> keys = plan.keySet();
        for (BoardElement key : keys) {
            List<BoardElement> items = plan.get(key);
            if (items == null || items.size() <= 0) continue;
            // Trim so the running total never exceeds needed. With needed 4 and shares of 3 and 3,
            // the second share is cut to 1. Once handed equals needed, later shares become empty
            // sublists, but their producers still reach the create animation below.
            if (handed + items.size() > needed) items = items.subList(0, needed - handed);
            handed += items.size();
            // stop records that the quota was filled and is read by the delayed callback. It is an
            // array so the anonymous Runnable can see the update.
            if (handed >= needed) stop[0] = true;

            // Without a bubble layer nothing is spawned or animated for this producer, though its
            // share still counts toward handed.
            LayerGroup layerGroup = game.bubbleLayer;
            if (layerGroup != null) {
                GridPoint2 start = new GridPoint2(key.posX, key.posY);
                for (BoardElement n : items) {
                    if (n.getBubble() == null) {
                        // The bubble flies out of the producer's cell to its target cell while bouncing in scale
                        Actor bubble = new Bubble(n.posX, n.posY, layerGroup.game);
                        ((Map) layerGroup.actorsByCell).put(new GridPoint2(n.posX, n.posY), bubble);
                        bubble.setPosition(start.x * 76.0F, start.y * 76.0F);
                        bubble.setScale(0.5F);
                        // The scale bounce lasts 0.2 + 0.1 + 0.2 = 0.5 seconds, the same as the
                        // move, so the bubble lands at full scale.
                        bubble.addAction(Actions.sequence(Actions.parallel(
                                Actions.moveTo(n.posX * 76.0F, n.posY * 76.0F, 0.5F),
                                Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.2F),
                                        Actions.scaleTo(0.8F, 0.8F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.2F)))));
                        layerGroup.addActor(bubble);
                    }
                }
                BubbleProducerElement producer = (BubbleProducerElement) key;
                BubbleSpineHost host = (BubbleSpineHost) producer.host;
                BubbleListener listener = new BubbleListener(producer);
                ActorView actorView = host.actorView;
                actorView.skeleton.setToSetupPose();
                // The producer's create animation plays once, and its completion is routed through
                // RunOnCompleteListener to a BubbleListener built for this producer.
                actorView.animationState.setAnimation(0, "create", false).setListener(new RunOnCompleteListener(host, listener));
            }
        }

        // The 0.7 second delay outlasts the 0.5 second flight. After it, the producers close if
        // the quota was filled, and the chain continues.
        game.addAction(Actions.delay(0.7f, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (stop[0]) closeBubbles();
                next.proceed(context);
            }
        })));
    }
}
