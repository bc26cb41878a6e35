/*
 * Lets locked jars produce animals: when the toys goal still lacks animals, it picks idle jars
 * with nothing attached and pairs each with a random matchable collectible. That collectible's
 * column must have an end point in the rows before it and no producer there. A new animal2 element
 * flies from the jar onto that cell while the old element fades out. execute either calls
 * apiConfig.proceed at once or starts the flights, keeps board.ready false for 0.7 seconds and
 * then calls the view's checkDropFinished. closeProducedElements plays the close animation on
 * every jar not yet closed, and runs once no more animals are needed.
 */
package app.evrirex;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
import element.actors.LockedJarView;
import element.actors.AnimalProduceListener;
import game.element.AnimalElement;
import game.element.BallProducerElement;
import game.element.BubbleProducerElement;
import game.element.CollectibleElement;
import game.element.EggProducerElement;
import game.element.Hive;
import game.element.LockedJarElement;
import game.element.PlaceElementTask;

/**
 * Board effect, run at order 1360, that makes idle locked jars produce animals onto the board. It
 * moves one matchable collectible per producing jar and only while the toys goal still needs more
 * animals than the board already holds.
 */
public class AnimalGenerateStep extends BoardEffect {
    /**
     * Passes the screen to the superclass, which supplies the inherited board, game and view
     * fields used below; order is an inherited field set to 1360.
     */
    public AnimalGenerateStep(GameScreen2 game) {
        super(game);
        order = 1360;
    }

    /**
     * Moves every jar whose closed flag is false to the close animation and then loops closed; the
     * flag is set, so later calls skip that jar. setToSetupPose resets the skeleton first, so
     * close starts from the setup pose whatever was playing before.
     */
    public final void closeProducedElements() {
        List<BoardElement> jarElements = board.controller.getElementsOfClass(LockedJarElement.class);
        for (BoardElement el : jarElements) {
            LockedJarElement lje = (LockedJarElement) el;
            if (!lje.closed) {
                LockedJarView effect = (LockedJarView) lje.effect;
                effect.actorView.skeleton.setToSetupPose();
                effect.actorView.animationState.setAnimation(0, "close", false);
                effect.actorView.addAnimation(0, "closed", true, 0);
                lje.closed = true;
            }
        }
    }

    @Override
    public void execute(Map<String, Object> elementsMap, ApiConfig apiConfig) {
        // Animals needed = goal.target − goal.current − animals already on the board; e.g. target
        // 10, current 6 and 2 on the board leaves 2. With no toys slot the count stays 0, and the
        // jars are closed instead.
        JudgeState jm = board.levelInfo;
        JudgeSlot goal = jm.getSlot(TargetType.toys.code);
        int availableCount = 0;


        if (goal != null) {
            List<BoardElement> jar2 = board.controller.getElementsOfClass(AnimalElement.class);
            availableCount = goal.target - goal.current - jar2.size();
        }

        if (availableCount > 0) {
            boolean closeJar = false;
            List<BoardElement> jar = new ArrayList<BoardElement>();
            // look for jar
            for (int y = board.minY; y < board.maxY; y++) {
                for (int x = board.minX; x < board.maxX; x++) {
                    BoardElement element = board.getCellAt(x, y);
                    if (element != null && element instanceof LockedJarElement
                            && element.getSubElement() == null && element.blocker == null
                            && element.getObstacle() == null && element.getCover() == null) {
                        if (((LockedJarElement)element).stage == 0) jar.add(element);
                    }
                }
            }

            // With at least as many jars as animals needed, only the first availableCount in scan
            // order produce, and all jars close after this wave; e.g. 3 jars for 2 animals uses
            // the first 2. With no usable jar the step passes straight on.
            if (jar.size() > 0) {
                if (jar.size() >= availableCount) {
                    jar = jar.subList(0, availableCount);
                    closeJar = true;
                }
            } else {
                apiConfig.proceed(elementsMap);
                return;
            }

            Map<BoardElement, BoardElement> map = new HashMap<BoardElement, BoardElement>();
            // maxCount caps the landing cells taken at one per producing jar.
            int maxCount = jar.size();

            Array<BoardElement> relocationElements = new Array<BoardElement>();
            List<BoardElement> replacements = new ArrayList<BoardElement>();
            // Gathers landing cells: matchable collectibles with no magic and nothing attached,
            // kept only if their column passes the path check below.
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
                        // 上方有终点且没有产出器等元素时才可替换
                        boolean hasGap = false;
                        boolean hasObstaclesOrProducersAbove = false;

                        // 检查从上到下的路径
                        for (int checkY = board.minY; checkY < e.posY; checkY++) {
                            BoardElement cell = board.getCellAt(e.posX, checkY);

                            // 检查是否有gap（endPoints层的值不为空）
                            if (board.levelData.getLayerValue(e.posX, checkY, "endPoints") != null) {
                                hasGap = true;
                            }

                            // 检查上方是否有产出器等元素
                            if (cell != null) {
                                if (cell instanceof Hive || cell instanceof LockedJarElement || cell instanceof BallProducerElement || cell instanceof BubbleProducerElement || cell instanceof EggProducerElement) {
                                    hasObstaclesOrProducersAbove = true;
                                }
                            }
                        }

                        flag = hasGap && !hasObstaclesOrProducersAbove;
                    }

                    if (flag) {
                        relocationElements.add(e);
                    }
                }
            }
            // Shuffling makes the chosen cells random, and taking the first maxCount afterwards
            // keeps at most one cell per jar.
            if (relocationElements.size > 0) {
                relocationElements.shuffle();
            }
            for (int i = 0; i < relocationElements.size && i < maxCount; i++) {
                replacements.add(relocationElements.get(i));
            }

            if (replacements.size() > 0) {
                // Pairs jars and cells by index, so the number of pairs is the smaller of the two
                // lists; a jar left without a cell produces nothing this turn.
                for (int i = 0; i < jar.size() && i < replacements.size(); i++) {
                    map.put(jar.get(i), replacements.get(i));
                }
            }

            if (map.size() > 0) {

                for (final BoardElement lje : map.keySet()) {
                    LockedJarElement jarElement = (LockedJarElement) lje;
                    BoardElement replaced = map.get(lje);
                    LockedJarView boy = (LockedJarView) jarElement.effect;
                    boy.actorView.skeleton.setToSetupPose();
                    AnimationState.TrackEntry entry = boy.actorView.animationState.setAnimation(0, "produce", false);
                    boy.actorView.addAnimation(0, "idle1", true,0);
                    entry.setListener(new AnimalProduceListener(boy, null));

                    Map<String, String> otherParams = new HashMap<>();
                    otherParams.put("elements", ElementType.animal2.code);
                    // createElement is given the jar's coordinates, so posX/posY are overwritten
                    // next to make the new animal belong to the target cell.
                    BoardElement mele = ElementFactory.createElement(jarElement.posX, jarElement.posY, otherParams, jarElement.board);
                    mele.posX = replaced.posX;
                    mele.posY = replaced.posY;
                    Vector2 from = ((GameScreen2) jarElement.board).getCellOriginOnStage(jarElement.posX, jarElement.posY);
                    Vector2 to = ((GameScreen2) jarElement.board).getCellOriginOnStage(mele.posX, mele.posY);
                    // The new actor starts at the jar's stage origin and sits on the stage while
                    // it flies. The target cell in gameData is emptied for the duration of the
                    // flight.
                    mele.setPosition(from.x, from.y);
                    ((Group)jarElement.board).getStage().addActor(mele);
                    ((GameScreen2) jarElement.board).gameData.putCell(mele.posX, mele.posY, null);
                    // The end position is the target's grid coordinates times 76; it is handed to
                    // PlaceElementTask together with the jar and the animal.
                    float endPositionX = mele.posX * 76;
                    float endPositionY = mele.posY * 76;

                    // The displaced collectible fades over 0.3 s and then removes itself from its
                    // parent.
                    replaced.addAction(Actions.sequence(Actions.alpha(0f,0.3f), Actions.removeActor()));
                    PlaceElementTask task = new PlaceElementTask(jarElement, mele, endPositionX, endPositionY);
                    HashMap<String, Object> pp = new HashMap<>();
                    pp.put("pmt.x", to.x);
                    pp.put("pmt.y", to.y);
                    pp.put("r.runnable", task);
                    // The defined action receives the target's stage origin as pmt.x/pmt.y and the
                    // placement task as r.runnable.
                    MiscUtils.addDefinedAction(mele, "action_element/EleGenerateElements", pp);
                    SoundManager.playSound("game/sound.produce.ball");
                }
                // The board stays not ready for 0.7 s after all flights start. The delayed
                // runnable then restores it, closes the jars if this wave met the need, and calls
                // checkDropFinished on the view instead of apiConfig.proceed.
                board.ready = false;
                final boolean finalCloseJar = closeJar;
                game.addAction(Actions.delay(0.7f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        board.ready = true;
                        if (finalCloseJar) closeProducedElements();
                        ((CascadeHandler) view).checkDropFinished();
                    }
                })));

            } else {
                // Jars were found but no landing cell qualified, so nothing is produced and the
                // step passes on.
                apiConfig.proceed(elementsMap);
            }
        } else {
            // The goal is met or already covered by animals on the board, so every still-open jar
            // closes before the step passes on.
            closeProducedElements();
            apiConfig.proceed(elementsMap);
            return;
        }
    }
}
