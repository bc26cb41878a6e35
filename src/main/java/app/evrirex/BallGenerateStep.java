/*
 * Lets ball producers shoot balls: when the ball goal still lacks balls, it picks active, unclosed
 * producers with nothing attached. It pairs each with a random matchable collectible anywhere on
 * the board and flies a new ball from beside the producer onto that cell while the old element
 * fades. execute either calls apiConfig.proceed at once or starts the flights, keeps board.ready
 * false for 0.7 seconds and then calls the view's checkDropFinished. closeProducedElements closes
 * every producer whose closed flag is false, and runs once no more balls are needed.
 */
package app.evrirex;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.action.ApiConfig;
import app.board.ElementFactory;
import app.judge.JudgeSlot;
import app.judge.JudgeState;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.match.handlers.CascadeHandler;
import app.util.MiscUtils;
import app.util.SoundManager;
import element.actors.BallActor;
import element.actors.BallExplodeListener;
import game.element.BallPlaceTask;
import game.element.BallProducerElement;
import game.element.CollectibleElement;

/**
 * Board effect, run at order 1350, that makes active open ball producers shoot balls onto matchable
 * collectibles. It fires only while the ball goal needs more balls than the board already holds.
 */
public class BallGenerateStep extends BoardEffect {
    public BallGenerateStep(GameScreen2 game) {
        super(game);
        order = 1350;
    }

    /**
     * Marks each unclosed producer closed and plays close, then loops closed. Because the flag is
     * set, repeated calls do nothing more, and execute no longer selects the producer, since it
     * requires !closed.
     */
    public final void closeProducedElements() {
        List<BoardElement> hiveElements = board.controller.getElementsOfClass(BallProducerElement.class);
        for (BoardElement el : hiveElements) {
            BallProducerElement lje = (BallProducerElement) el;
            if (!lje.closed) {
                lje.closed = true;
                BallActor hive = (BallActor) lje.effect;
                hive.actorView.skeleton.setToSetupPose();
                hive.actorView.animationState.setAnimation(0, "close", false);
                hive.actorView.addAnimation(0, "closed", true, 0);

            }
        }
    }

    @Override
    public void execute(Map<String, Object> elementsMap, ApiConfig apiConfig) {
        // Balls needed = goal.target − goal.current − elements with the ball code already on the
        // board; e.g. target 8, current 5 and 1 on the board gives 2. Without a ball slot the
        // count stays 0.
        JudgeState jm = board.levelInfo;
        JudgeSlot goal = jm.getSlot(ElementType.ball.code);
        int availableCount = 0;


        if (goal != null) {
            List<BoardElement> hives = board.controller.getElementsByCode(ElementType.ball.code);
            availableCount = goal.target - goal.current - hives.size();
        }

        if (availableCount > 0) {
            boolean closeHive = false;
            List<BoardElement> hive = new ArrayList<BoardElement>();

            // Only producers flagged active and not closed, with no sub element, blocker, cover or
            // obstacle, can fire; rows and columns run from min inclusive to max exclusive.
            for (int y = board.minY; y < board.maxY; y++) {
                for (int x = board.minX; x < board.maxX; x++) {
                    BoardElement element = board.getCellAt(x, y);
                    if (element != null
                            && element instanceof BallProducerElement
                            && element.getSubElement() == null && element.blocker == null
                            && element.getCover() == null && element.getObstacle() == null) {
                        BallProducerElement h = (BallProducerElement)element;

                        if (h.active && !h.closed) {
                            hive.add(element);
                        }
                    }
                }
            }

            // With at least as many producers as balls needed, the first availableCount in scan
            // order fire and all producers close after this wave; e.g. 4 producers for 2 balls
            // uses 2 and closes the rest. With no usable producer the step passes on.
            if (hive.size() > 0) {
                if (hive.size() >= availableCount) {
                    hive = hive.subList(0, availableCount);
                    closeHive = true;
                }
            } else {
                apiConfig.proceed(elementsMap);
                return;
            }

            Map<BoardElement, BoardElement> map = new HashMap<BoardElement, BoardElement>();
            int maxCount = hive.size();

            Array<BoardElement> relocationElements = new Array<BoardElement>();
            List<BoardElement> replacements = new ArrayList<BoardElement>();
            // Candidate landing cells are matchable collectibles without magic and with nothing
            // attached.
            for (int y = board.minY; y < board.maxY; y++) {
                for (int x = board.minX; x < board.maxX; x++) {
                    BoardElement e = board.getCellAt(x, y);

                    boolean flag = false;
                    if(
                            e != null
                                    && e.magic == null
                                    && e instanceof CollectibleElement
                                    && e.isMatchable()
                                    && e.getSubElement() == null
                                    && e.blocker == null
                                    && e.getCover() == null
                                    && e.getObstacle() == null
                            ){
                        // Unlike the animal step, any matchable collectible with nothing attached
                        // qualifies, with no column path check.
                        flag = true;
                    }

                    if (flag) {
                        relocationElements.add(e);
                    }
                }
            }

            // Shuffle, then keep at most one cell per firing producer.
            if (relocationElements.size > 0) {
                relocationElements.shuffle();
            }
            for (int i = 0; i < relocationElements.size && i < maxCount; i++) {
                replacements.add(relocationElements.get(i));
            }

            if (replacements.size() > 0) {
                // Pairs by index, so the number of pairs is the smaller of producers and cells.
                for (int i = 0; i < hive.size() && i < replacements.size(); i++) {
                    map.put(hive.get(i), replacements.get(i));
                }
            }

            if (map.size() > 0) {
                for (final BoardElement lje : map.keySet()) {
                    BallProducerElement hivem = (BallProducerElement) lje;
                    BoardElement replaced = map.get(lje);
                    // The target's side picks the animation. A target in the same column or to the
                    // left, e.g. producer x=4 and target x=2, plays explodeL and starts the ball
                    // 30 px left of the producer. A target at x=5 plays explodeR with +30.
                    boolean left = replaced.posX <= hivem.posX;
                    BallActor hive3 = (BallActor) hivem.effect;
                    hive3.actorView.skeleton.setToSetupPose();
                    AnimationState.TrackEntry entry =
                            hive3.actorView.animationState.setAnimation(0, left ? "explodeL": "explodeR", false);
                    hive3.actorView.addAnimation(0, "idle", true, 0);
                    entry.setListener(new BallExplodeListener(hive3, null));

                    Map<String, String> otherParams = new HashMap<>();
                    otherParams.put("elements", ElementType.ball.code);
                    // The ball is built at the producer's coordinates and then moved to the
                    // target's grid slot.
                    BoardElement mele = ElementFactory.createElement(hivem.posX, hivem.posY, otherParams, hivem.board);

                    mele.posX = replaced.posX;
                    mele.posY = replaced.posY;

                    float offX = left ? -30 : 30;
                    Vector2 from = ((GameScreen2) hivem.board).getCellCenterOnStage(hivem.posX, hivem.posY);
                    Vector2 to = ((GameScreen2) hivem.board).getCellOriginOnStage(mele.posX, mele.posY);
                    // Align.center puts the ball's centre at the offset point, with 36 added to
                    // the producer cell centre's stage y; the animal step starts from the cell
                    // origin instead.
                    mele.setPosition(from.x + offX, from.y + 36, Align.center);
                    ((Group)hivem.board).getStage().addActor(mele);
                    ((GameScreen2) hivem.board).gameData.putCell(mele.posX, mele.posY, null);
                    float endPositionX = mele.posX * 76;
                    float endPositionY = mele.posY * 76;

                    replaced.addAction(Actions.sequence(Actions.alpha(0f,0.3f), Actions.removeActor()));
                    // BallPlaceTask gets the producer, the ball and the target's grid coordinates
                    // times 76. It reaches the defined action as r.runnable, with the target's
                    // stage origin as pmt.x/pmt.y.
                    BallPlaceTask task = new BallPlaceTask(hivem, mele, endPositionX, endPositionY);
                    HashMap<String, Object> pp = new HashMap<>();
                    pp.put("pmt.x", to.x);
                    pp.put("pmt.y", to.y);
                    pp.put("r.runnable", task);
                    MiscUtils.addDefinedAction(mele, "action_element/EleGenerateElements", pp);
                    SoundManager.playSound("game/sound.produce.ball");
                }
                // Blocks the board for 0.7 s. Afterwards ready is restored, producers close if
                // this wave met the need, and control goes to checkDropFinished on the view rather
                // than apiConfig.proceed.
                board.ready = false;
                final boolean finalCloseHive = closeHive;
                game.addAction(Actions.delay(0.7f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        board.ready = true;
                        if (finalCloseHive) closeProducedElements();
                        ((CascadeHandler) view).checkDropFinished();
                    }
                })));

            } else {
                // Producers could fire but no cell qualified, so no ball is shot.
                apiConfig.proceed(elementsMap);
            }
        } else {
            // The goal is met or already covered on the board: close every open producer and pass
            // on.
            closeProducedElements();
            apiConfig.proceed(elementsMap);
            return;
        }
    }
}
