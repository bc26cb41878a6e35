/*
 * Reacts to the level's lifecycle events. onStart resets every target's current count and rechecks
 * judgment, and onResume offers extra moves when moves run out. onPause records a loss, and
 * onDispose records a win. A win updates stored user counts, score, the per-level record and the
 * pass level, then opens the completion dialog. Daily challenges skip most of this on both loss
 * and win and return to the challenge screen, asking it to move on to the next challenge. Closing
 * the no-moves dialog without buying leads into onPause, so a refused offer counts as a loss.
 */
package app.level.result;

import app.bridge.BannerUtil;
import bridge.DailyChallengeManager;
import app.bridge.MultiTask;
import app.bridge.UserData;
import app.dialog.FailureDialog;
import app.dialog.LevelCompleteDialog;
import app.dialog.NoMoreMovesDialog;
import app.level.GameContext;
import app.level.Lifecycle;
import app.level.LevelBoard;
import app.level.LevelScene;
import app.login.LoggedInService;
import app.match.handlers.BoardHolder;
import app.match.handlers.SaveResultLogger;
import app.match.handlers.TextJoiner;
import app.judge.JudgeSlot;
import app.judge.JudgeState;
import app.match.judge.LevelRecord;
import app.net.ServiceRegistry;
import analytics.AnalysisService;
import login.LoginService;
import user.GameUser;
import app.util.GdxUtils;
import app.util.MiscUtils;
import app.util.SoundManager;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.jigsaw.utils.JigsawDataHelper;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.DailyChallengeScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;

public class LevelResultHandler implements Lifecycle {

    /**
     * The screen owning the stage; it is also cast to Group, GameScreen2 and LevelScene views
     * below.
     */
    public GameContext screen;
    /**
     * Level state shared with the screen; its ready and settling flags are changed by the
     * add-moves callbacks.
     */
    public LevelBoard levelData;

    public LevelResultHandler(GameContext screen2) {
        this.screen = screen2;
        // The passed screen must also be a LevelScene, otherwise this cast throws
        // ClassCastException.
        this.levelData = ((LevelScene)screen2).game;
    }

    @Override
    public void onStart(){
        // Clears settling and restores each target slot to its initial count, so the judgment
        // check that follows starts from the level's original goals.
        levelData.settling = false;
        for(JudgeSlot slot : levelData.levelInfo.targets) {
            slot.current = slot.initial;
        }
        ((GameScreen2)screen.getStageHolder()).checkJudgeResult();
    }

    @Override
    public void onPause(){
        // A loss adds one to both the fail count and the total count of the stored user, e.g. 4
        // fails in 10 plays become 5 in 11.
        GameUser gameUser = UserData.getInstance().loadCurrentUser();
        int totalTimes = gameUser.user.getFailTimes();
        int totalTimes2 = gameUser.user.getTotalTimes();
        gameUser.user.setFailTimes(totalTimes + 1);
        gameUser.user.setTotalTimes(totalTimes2 + 1);
        UserData.getInstance().saveCurrentUser(gameUser);

        UserData.getInstance().updateOnlineTime2();

        // A lost daily challenge returns to the challenge screen and moves on to the next one;
        // other levels show the banner and open the failure dialog after 0.2 seconds.
        if(levelData.levelData.isDailyChallenge()){
            BannerUtil.hideBanner();
            HashMap<String,Object> params = new HashMap<>();
            params.put("autoMoveToNextChallenge",true);
            GameHolder.get().goScreen(DailyChallengeScreen.class,params);
        }else{
            BannerUtil.showBanner(levelData.level,null);
            ((Group)screen.getStageHolder()).addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    new FailureDialog(screen).build(screen.getStage());
                }
            })));
            // Analytics is optional: with no service the failure is not logged, and the level is
            // logged as its decimal string.
            AnalysisService analysisService = LorroLix.analysisSevice;
            if (analysisService != null) {
                analysisService.logFail("" + levelData.level);
            }
        }
    }

    @Override
    public void onResume(){
        // The dialog is built first, and its three add-moves hooks and its close callback are
        // attached afterwards.
        NoMoreMovesDialog dialog = new NoMoreMovesDialog(levelData).build(screen.getStage());
        SoundManager.playSound("game/sound.nomore.moves");

        // Declining the offer plays the no-moves sound again and runs onPause, so it is recorded
        // as a loss.
        Runnable onClosed = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("game/sound.nomore.moves");
                onPause();
            }
        };

        // Each add option plays the add sound and asks the stage holder to show that many extra
        // moves. In showAddMoves' callback it sets ready and clears settling. The three options
        // differ only in the count: 3, 5 or 10.
        Runnable onAddThree = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("game/sound.add.moves");
                ((GameScreen2)screen.getStageHolder()).showAddMoves(3,new Runnable() {
                    @Override
                    public void run() {
                        levelData.ready = true;
                        levelData.settling = false;
                    }
                });
            }
        };

        Runnable onAddFive = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("game/sound.add.moves");
                ((GameScreen2)screen.getStageHolder()).showAddMoves(5,new Runnable() {
                    @Override
                    public void run() {
                        levelData.ready = true;
                        levelData.settling = false;
                    }
                });
            }
        };

        Runnable onAddTen = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("game/sound.add.moves");
                ((GameScreen2)screen.getStageHolder()).showAddMoves(10,new Runnable() {
                    @Override
                    public void run() {
                        levelData.ready = true;
                        levelData.settling = false;
                    }
                });
            }
        };
        dialog.onAddThree = onAddThree;
        dialog.onAddFive = onAddFive;
        dialog.onAddTen = onAddTen;
        dialog.setCloseCallback(onClosed);
    }

    @Override
    public void onDispose(){
        // A win adds one to both the success count and the total count of the stored user.
        GameUser gameUser = UserData.getInstance().loadCurrentUser();
        int totalTimes = gameUser.user.getSuccTimes();
        int totalTimes2 = gameUser.user.getTotalTimes();
        gameUser.user.setSuccTimes(totalTimes + 1);
        gameUser.user.setTotalTimes(totalTimes2 + 1);
        UserData.getInstance().saveCurrentUser(gameUser);

        if(levelData.levelData.isDailyChallenge()){
            BannerUtil.hideBanner();
            DailyChallengeManager finishedChallengeCount = DailyChallengeManager.getInstance();
            int i = finishedChallengeCount.getFinishCount() + 1;
            // The finished count is capped at 5: 3 finished becomes 4, while 4 or 5 both store 5.
            int i2 = i >= 5 ? 5 : i;
            MiscUtils.putInt(finishedChallengeCount.preferences, "dailyChallengeFinishedCount", i2, true);
            GameUser userEntity = UserData.getInstance().loadCurrentUser();
            int challengeLevel = userEntity.user.getChallengeLevel();
            // Each won challenge advances the stored challenge level by one before returning to
            // the challenge screen.
            userEntity.user.setChallengeLevel(challengeLevel + 1);
            UserData.getInstance().saveCurrentUser(userEntity);

            androidx.appcompat.widget.g_2.syncUserIfSignedIn();

            HashMap<String,Object> params = new HashMap<>();
            params.put("autoMoveToNextChallenge",true);
            GameHolder.get().goScreen(DailyChallengeScreen.class,params);
        }else{
            BannerUtil.showBanner(levelData.level,null);

            AnalysisService analysisService = LorroLix.analysisSevice;
            if (analysisService != null) {
                analysisService.logWin(levelData.level + "");
                // A level pass is logged only for levels up to 150 and for every tenth level
                // beyond, e.g. 150 and 160 but not 151, and never when the animation was skipped.
                if(!levelData.skipAnimation && (levelData.level<=150 || levelData.level%10==0)){
                    LorroLix.analysisSevice.logLevelPass("level_" + levelData.level);
                }
            }

            SoundManager.playSound("common/sound.game.success");

            // In a win-streak level the streak grows by one, and the win time in milliseconds is
            // saved.
            if(levelData.levelData.isWinStreak()){
                MultiTask multiTask = MultiTask.getInstance();
                multiTask.setWinStreakLevels(multiTask.getWinStreakLevels()+1);
                long now = System.currentTimeMillis();
                MiscUtils.putLong((Preferences) multiTask.secondary, "winStreakLastWinTime", now, true);
            }

            BoardHolder handler = ((BoardHolder)((GameScreen2)screen.getStageHolder()).boardHolder);
            //the current level played
            JudgeState judge = levelData.levelInfo;
            int totalScore = judge.score;
            handler.board.levelData.getStarScores();
            // a won level is always recorded with three stars
            int stars = 3;

            int level = handler.board.level;
            int coins = 0;
            int passLevel = UserData.getInstance().getPassLevel();//user passed level in storage
            // 500 coins are given only when a level of 15 or higher is beyond the stored pass
            // level, e.g. level 20 with pass level 19. Replaying level 20 afterwards gives 0.
            if (level >= 15 && level>passLevel) {//pass current level
                coins = 500;
            }
            int starsEarned = 0;
            int coinsEarned = coins;
            level = handler.board.level;
            // starsEarned counts the stars still missing. A stored record with 1 star gives 2, and
            // a record with 3 gives 0. With no record, it gives 3 only when the level is beyond
            // the stored pass level.
            LevelRecord levelRecord = UserData.getInstance().loadRecord(level);
            int passLevel2 = UserData.getInstance().getPassLevel();
            if(levelRecord!=null){
                if(3>(int)levelRecord.stars){
                    starsEarned = 3-(int)levelRecord.stars;
                }
            }else{
                if(passLevel2<level){
                    starsEarned = 3;
                }
            }
            judge.starsEarned = starsEarned;
            judge.coins = coins;
            judge.stars = stars;
            boolean passed = false;

            GameUser gameUser2 = UserData.getInstance().loadCurrentUser();
            int totalLevel = gameUser2.user.getPassLevel();
            int passedLevel = judge.level;

            // A newly reached level raises the user's pass level and adds its full score. A replay
            // adds only the gain over the stored best, e.g. best 800 and new 1000 adds 200. passed
            // is set in either case, and a replay that does not beat its best leaves it false.
            if (passedLevel > totalLevel) {
                gameUser2.user.setPassLevel(passedLevel);
                Integer currentScore = gameUser2.user.getScore();
                gameUser2.user.setScore(currentScore + totalScore);
                passed = true;
            } else {
                int level2 = handler.board.level;
                LevelRecord levelInfo2 = UserData.getInstance().loadRecord(level2);
                if (levelInfo2 != null && totalScore > (int)levelInfo2.score) {
                    Integer totalScore3 = gameUser2.user.getScore();
                    gameUser2.user.setScore(totalScore3 + totalScore - (int)levelInfo2.score);
                    passed = true;
                }
            }

            UserData userData = UserData.getInstance();
            // The record is stored under the level number as score and stars joined by "|", and it
            // replaces an earlier record only when the new score is higher.
            String key = String.valueOf(judge.level);
            String sb = TextJoiner.join(totalScore, "|", stars);
            if (levelRecord == null || totalScore > (int)levelRecord.score) {
                MiscUtils.putString(userData.dataPrefs, key, sb, true);
            }
            // totalPlays grows on every non-challenge win, even when score and pass level stay
            // unchanged.
            gameUser2.totalPlays++;
            UserData.getInstance().saveCurrentUser(gameUser2);

            // Each non-challenge win adds one temporary jigsaw fragment.
            JigsawDataHelper.getInstance().incrTempJigsawFragments(1);

            LoginService loginService = LorroLix.loginService;
            // The server is updated only when a login service exists, it reports a logged-in user,
            // and passed is true. The login service must also implement LoggedInService for the
            // cast. The coins and stars sent are the stored values plus this win's gains.
            if(loginService!=null && ((LoggedInService)loginService).isLoggedIn() && passed){
                Gdx.app.log("BlastWings", "saveGameData() - start submit,gameUser=" + gameUser2);
                SocializeUser user = new SocializeUser();
                user.setId(gameUser2.user.getId());
                user.setPassLevel(gameUser2.user.getPassLevel());
                user.setScore(gameUser2.user.getScore());
                user.setSavingCoin(gameUser2.user.getSavingCoin() + coinsEarned);
                user.setStar(gameUser2.user.getStar() + starsEarned);
                user.setBoosterInfo(gameUser2.user.getBoosterInfo());

                ServiceRegistry.userService.updateUser(user, new SaveResultLogger(handler));
            }

            ((Group)screen.getBoardController()).addAction(Actions.alpha(0, 0.2f));
            ((Group)screen.getStageHolder()).addAction(Actions.alpha(0, 0.2f));
            ((Group)screen.getStateHandler()).addAction(Actions.alpha(0, 0.2f));
            ((Group)screen.getDialogView()).addAction(Actions.alpha(0, 0.2f));

            // The board, stage holder, state handler and dialog view start fading out over 0.2 s
            // just above, and the skip group, when present, fades along with them.
            Actor skipGroup = screen.getStage().getRoot().findActor("skipGroup");
            if (skipGroup != null) {
                skipGroup.addAction(Actions.alpha(0, 0.2f));
            }


            // The completion dialog is built while those layers are still fading, then centred on
            // the stage.
            LevelCompleteDialog board = new LevelCompleteDialog(levelData).build(screen.getStage());
            GdxUtils.centerInStage(board,screen.getStage());
        }
    }
}
