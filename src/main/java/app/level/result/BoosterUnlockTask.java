/*
 * Handles booster unlocks for a level. Only on an animated play of the user's next level does it
 * search for a booster unlocked at this level. If that booster's reward is not yet initialized, it
 * opens an unlock dialog whose close callback hands over to BoosterFlyAction. Both paths end in
 * the same follow-up, which marks the level ready and then either shows the help hint or starts
 * the level's guide.
 */
package app.level.result;

import app.dialog.BoosterUnlockDialog;
import app.guide.GuideManager;
import app.bridge.UserData;
import app.match.handlers.HelpController;

import cn.lorrolix.entities.BoosterType;

/**
 * Shows a booster unlocked at this level, then the level guide or the help hint.
 */
public class BoosterUnlockTask implements Runnable {
    private final LevelResultHandler owner;

    public BoosterUnlockTask(LevelResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final Runnable doAfterBoosterUnlocked = new Runnable() {
            @Override
            public void run() {
                // the guide is only shown when playing the next level for the first time
                if(owner.levelData.skipAnimation || owner.levelData.level != UserData.getInstance().getNextLevel()){
                    ((HelpController)((GameScreen2)owner.screen.getStageHolder()).helpController).showHelp();
                    // On this path ready is set after the help hint is shown, but before the guide
                    // starts in the other branch.
                    owner.levelData.ready = true;
                }else{
                    owner.levelData.ready = true;
                    // The guide id is "game_" followed by the level number, for example "game_12"
                    // for level 12. The help hint is shown only from the callback passed to the
                    // guide.
                    GuideManager.getInstance().start("game_" + owner.levelData.level,owner.screen.getStage().getRoot(),new Runnable() {
                        @Override
                        public void run() {
                            ((HelpController)((GameScreen2)owner.screen.getStageHolder()).helpController).showHelp();
                        }
                    });
                }
            }
        };

        // This uses the opposite of the follow-up's condition, so a booster dialog can appear only
        // on plays where the guide could also start.
        if (!owner.levelData.skipAnimation && owner.levelData.level == UserData.getInstance().getNextLevel()) {
            BoosterType boosterType = null;
            // Boosters are checked in enum declaration order, and the first one whose unlock level
            // equals this level is taken.
            for (BoosterType type : BoosterType.values()) {
                if (type.getUnlockedLevel() == owner.levelData.level) {
                    boosterType = type;
                    break;
                }
            }
            // No dialog is shown for a booster whose reward is already initialized for its code.
            if (boosterType != null &&
                    !UserData.getInstance().isRewardInitialized(boosterType.code)) {
                final BoosterType finalBoosterType = boosterType;
                BoosterUnlockDialog dialog2 = new BoosterUnlockDialog(boosterType).build(
                        owner.screen.getStage());

                Runnable onBoosterEarned = new BoosterFlyAction(owner, finalBoosterType, doAfterBoosterUnlocked);

                dialog2.setCloseCallback(onBoosterEarned);
                // Returning here leaves the follow-up to the fly action after the dialog closes.
                // Without the return, the follow-up would also run immediately below.
                return;
            }
        }
        doAfterBoosterUnlocked.run();
    }
}
