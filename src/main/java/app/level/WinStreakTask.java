/*
 * Before play, optionally shows the win-streak bonus elements and then runs a continuation. A
 * daily challenge only marks the board ready. Otherwise, if a help layout file for the level
 * exists, the continuation shows HelpDialog and runs the booster unlock when it closes; if not, it
 * runs the unlock directly. The streak count chooses the bonuses: 1 gives the helper, 2 adds
 * horizontal, 3 adds bomb, and 4 or more adds one random same-colour element.
 */
package app.level;

import app.dialog.HelpDialog;
import app.level.result.BoosterUnlockTask;
import app.level.result.GameScreen2;
import app.level.result.LevelResultHandler;
import app.text.MessageFormatter;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class WinStreakTask implements Runnable {
    public final LevelScene owner;

    public WinStreakTask(LevelScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameScreen2 view = owner.boardView;
        Runnable continuation = new Runnable() {
            @Override
            public void run() {
                LevelResultHandler handler = owner.boardState;
                // A daily challenge skips both help and booster unlock and only sets the board
                // data ready.
                if (handler.levelData.levelData.isDailyChallenge()) {
                    handler.levelData.ready = true;
                    return;
                }
                BoosterUnlockTask unlockTask = new BoosterUnlockTask(handler);
                int level = handler.levelData.level;
                int helpType = HelpDialog.type;
                String path = MessageFormatter.concat("ui/help/help_", level, ".xml");
                // The help dialog is shown only when the level's file exists; its close callback
                // runs the unlock, so the unlock happens once on either path.
                if (Gdx.files.internal(path).exists()) {
                    HelpDialog dialog = new HelpDialog(handler.levelData.level);
                    HelpDialog built = (HelpDialog) dialog.build(handler.screen.getStage());
                    built.setCloseCallback(unlockTask);
                    return;
                }
                unlockTask.run();
            }
        };

        // Levels without a win streak go straight to the continuation with no bonus display.
        if (!view.gameData.levelData.isWinStreak()) {
            continuation.run();
            return;
        }

        Stage stage = view.getStage();
        // The positions stack 80 apart at the stage's horizontal centre; for a stage 1280 high,
        // topOffset is 980 and the rows sit at y 830, 750, 670 and 590.
        float topOffset = stage.getHeight() - 300.0f;
        Vector2 firstPosition = new Vector2(stage.getWidth() / 2.0f, topOffset - 150.0f);
        Vector2 secondPosition = new Vector2(stage.getWidth() / 2.0f, topOffset - 230.0f);
        Vector2 thirdPosition = new Vector2(stage.getWidth() / 2.0f, topOffset - 310.0f);
        Vector2 fourthPosition = new Vector2(stage.getWidth() / 2.0f, topOffset - 390.0f);
        // Keys are element types, so each bonus carries its own position no matter the map's
        // iteration order.
        HashMap<ElementType, Vector2> warnings = new HashMap<>();

        if (view.gameData.levelData.getWinStreakLevels() == 1) {
            warnings.put(ElementType.helper, firstPosition);
            view.playWinStreak(warnings, continuation);
        } else if (view.gameData.levelData.getWinStreakLevels() == 2) {
            warnings.put(ElementType.helper, firstPosition);
            warnings.put(ElementType.horizontal, secondPosition);
            view.playWinStreak(warnings, continuation);
        } else if (view.gameData.levelData.getWinStreakLevels() == 3) {
            warnings.put(ElementType.helper, firstPosition);
            warnings.put(ElementType.horizontal, secondPosition);
            warnings.put(ElementType.bomb, thirdPosition);
            view.playWinStreak(warnings, continuation);
        } else if (view.gameData.levelData.getWinStreakLevels() >= 4) {
            warnings.put(ElementType.helper, firstPosition);
            warnings.put(ElementType.horizontal, secondPosition);
            warnings.put(ElementType.bomb, thirdPosition);
            Array<ElementType> available = new Array<>();
            Map<String, Integer> chance = view.gameData.levelData.getElementChance();
            // Only the letters A to F present in the level's element chance map become candidates
            // for the same-colour bonus.
            if (chance.containsKey("A")) {
                available.add(ElementType.sameA);
            }
            if (chance.containsKey("B")) {
                available.add(ElementType.sameB);
            }
            if (chance.containsKey("C")) {
                available.add(ElementType.sameC);
            }
            if (chance.containsKey("D")) {
                available.add(ElementType.sameD);
            }
            if (chance.containsKey("E")) {
                available.add(ElementType.sameE);
            }
            if (chance.containsKey("F")) {
                available.add(ElementType.sameF);
            }
            // If the level has none of those letters, the bonus falls back to sameA.
            ElementType selected = available.size > 0 ? available.random() : ElementType.sameA;
            warnings.put(selected, fourthPosition);
            view.playWinStreak(warnings, continuation);
        } else {
            // A streak count of 0 or below shows nothing and continues directly.
            continuation.run();
        }
    }
}
