/*
 * Runs the daily challenge screen: a round of five levels fixed per day, the user's avatar head
 * moving along them, two reward buttons and a paid extra round. initProperties loads or
 * regenerates today's level list and counters from the manager's preferences and derives state
 * from finishCount, challengeTimes and autoMoveToNextChallenge. initScreenUIs then builds the
 * level buttons and calls refresh, which places the avatar, starts any move animation and sets
 * what is shown. Taps go through showPassConditionDialog, which checks canTouch and state, and
 * challengeOnceMore spends 50 coins and reruns the same load, state and refresh path.
 */
package cn.lorrolix.screens;

import androidx.appcompat.widget.g_2;

import app.bridge.BannerUtil;
import bridge.DailyChallengeManager;
import app.bridge.ToastDialogHelper;
import app.bridge.UserData;
import app.dialog.BuyCoinDialog;
import app.dialog.PassConditionDialog;
import dialog.RewardDialog;
import app.guide.util.GameUtils;
import app.screen.ScreenMetrics;
import app.ui.views.ProgressPanelViews;
import app.util.GdxUtils;
import app.util.MiscUtils;
import app.util.SoundManager;
import app.util.StringUtils;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.LevelState;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import zalvavex.LuckyItem;
import zalvavex.LuckyCoinItem;

import reward.tapcard.RewardPool;

import user.GameUser;

import ui.home.AvatarHead;
import ui.home.LevelButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** 每日挑战 */
public class DailyChallengeScreen extends VScreen {
    public ProgressPanelViews ui = new ProgressPanelViews();
    public List<LevelButton> levelHeads = new ArrayList<LevelButton>();

    public AvatarHead head;
    public Group itemsGroup;
    public GameUser gameUser;
    public LuckyItem myCoinItem;//金币条目

    /**
     * Today's five level numbers; entry i belongs to the button named level(i+1).
     */
    public List<Integer> levels;
    /**
     * Levels passed in the current round. It is also the index of the only level that can be
     * opened, so 0 to 4 mean a round in progress and 5 or more a fully passed round.
     */
    public int finishCount = 0;
    /**
     * Extra rounds bought today; 0 is the first round, and 2 or more counts as both rounds done.
     */
    public int challengeTimes = 0;

    /**
     * State values are only compared for equality, never ordered. States 0, 3 and 6 place the
     * avatar at once; 1, 2, 4, 5 and 7 animate it toward the next target and keep touch off until
     * it arrives.
     */
    public static final int STATE_NOMAL = 0; //一次挑战未通过
    public static final int STATE_FINISH_1_TIMES_All_LEVELS = 3; //挑战1次已经通过全部关卡
    public static final int STATE_FINISH_2_TIMES_2_LEVELS_MOVE = 5; //挑战2次还有两关通过的移动
    public static final int STATE_FINISH_2_TIMES_ALL_LEVELS = 6; //挑战2次通过全部关卡
    public static final int STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE = 7; //挑战2次通过全部关卡了移动
    public static final int STATE_NOMAL_MOVE = 1; //一次挑战
    public static final int STATE_FINISH_1_TIMES_2_LEVELS_MOVE = 2; //挑战一次有两关通过的移动
    public static final int STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE = 4; //挑战1次已经通过全部关卡的移动
    public int state = STATE_NOMAL; //默认是第一次挑战

    public static final String key_autoMoveToNextChallenge = "autoMoveToNextChallenge";
    /**
     * Set from the context map; it makes initState pick the animated state variants.
     */
    public boolean autoMoveToNextChallenge;
    /**
     * False until the avatar's move ends, or set at once when there is nothing to move;
     * showPassConditionDialog ignores taps while it is false.
     */
    public boolean canTouch;

    public DailyChallengeScreen(VGame game) {
        super(game);
    }
    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/daily_challenge_screen.xml");
        ui.bind(stage.getRoot());

        //建立关卡头像
        for(int i=1; i<=5; i++){
            Actor placeLevel = findActor("level"+i);
            LevelButton lvlHead = new LevelButton(levels.get(i-1),i,0, LevelState.lock);
            lvlHead.setName("level"+i);
            lvlHead.setPosition(placeLevel.getX(), placeLevel.getY());
            placeLevel.getParent().addActor(lvlHead);
            placeLevel.remove();
            levelHeads.add(lvlHead);
        }

        // Matches the 50 coins that challengeOnceMore charges.
        ui.onceMoreCoinLabel.setText("x50");

        gameUser = UserData.getInstance().loadCurrentUser();
        head = new AvatarHead(gameUser);
        head.setTouchable(Touchable.disabled);
        this.addActor(head);

        postProcessUI();

        // initMyTopBag must run first, because showTopBag animates the itemsGroup it creates.
        initMyTopBag();
        showTopBag();

        // Runs after head, levelHeads and the top bag exist, since refresh uses all three.
        this.refresh();

        super.setShowBannerBg(false);

        BannerUtil.setBannerOff(false);
    }

    private void postProcessUI() {
        //align left-top
        GdxUtils.alignActorToStage(ui.closeButton,stage, Align.topLeft);
    }

    @Override
    public void initProperties() {
        DailyChallengeManager dailyChallengeManager = DailyChallengeManager.getInstance();
        List<Integer> levels = null;
        //读取缓存中的关卡数据
        String now = dailyChallengeManager.dateFormat.format(new Date());
        String date = MiscUtils.getString(dailyChallengeManager.preferences, "dailyChallengeDate", null);

        boolean needNewLevels = true;
        if(StringUtils.isNotEmpty(date) && now.equals(date)){ //日期相同
            String lvlStr = MiscUtils.getString(dailyChallengeManager.preferences, "dailyChallengeList", null);
            if(StringUtils.isNotEmpty(lvlStr)){
                String[] splits = lvlStr.split(",");
                levels = new ArrayList<>();
                for(String split : splits){
                    levels.add(Integer.parseInt(split));
                }
            }
            if(levels !=null && levels.size() == 5){ //没问题了,不需要新关卡
                needNewLevels = false;
            }
        }

        if(needNewLevels || levels == null){
            levels = dailyChallengeManager.generateLevels();

            String joinedLevels = dailyChallengeManager.joinLevels(levels);
            MiscUtils.putString(dailyChallengeManager.preferences, "dailyChallengeList", joinedLevels, false);
            MiscUtils.putInt(dailyChallengeManager.preferences, "dailyChallengeFinishedCount", 0, false); //通关数为0
            MiscUtils.putInt(dailyChallengeManager.preferences, "dailyChallengeTimes", 0, false); //挑战次数为0
            MiscUtils.putString(dailyChallengeManager.preferences, "dailyChallengeDate", now, true); //挑战日期为now
        }
        this.levels = levels;
        // The counters come from the manager, after any reset written above.
        this.finishCount = DailyChallengeManager.getInstance().getFinishCount();
        this.challengeTimes = DailyChallengeManager.getInstance().getChallengeTimes();

        initState(); //初始化状态
    }

    //初始化状态
    private void initState() {
        // Maps challengeTimes and finishCount to a state. With animation, finishCount 2 picks the
        // reward1 move, 5 or more picks the reward2 move, and 0, 1, 3 or 4 a plain move to the
        // next level. Without animation only in progress (0 to 4) and all passed (5 or more) are
        // told apart. Example: challengeTimes 1, finishCount 2, animated gives
        // STATE_FINISH_2_TIMES_2_LEVELS_MOVE. A negative finishCount matches no branch and leaves
        // state unchanged.
        if (autoMoveToNextChallenge) { //=>有移动效果的关卡头像
            if(challengeTimes==0){ //第一次挑战
                if(finishCount==0||finishCount==1||finishCount==3||finishCount==4){
                    state = DailyChallengeScreen.STATE_NOMAL_MOVE; //一次挑战
                }else if(finishCount==2){
                    state = DailyChallengeScreen.STATE_FINISH_1_TIMES_2_LEVELS_MOVE; //挑战一次有两关通过的移动
                }else if(finishCount>=5){
                    state = DailyChallengeScreen.STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE; //挑战1次已经通过全部了关卡的移动
                }
            }else if(challengeTimes==1){ //第2次挑战
                if(finishCount==0||finishCount==1||finishCount==3||finishCount==4){
                    state = DailyChallengeScreen.STATE_NOMAL_MOVE; //一次挑战
                }else if(finishCount==2){
                    state = DailyChallengeScreen.STATE_FINISH_2_TIMES_2_LEVELS_MOVE; //挑战2次还有两关通过的移动
                }else if(finishCount>=5){
                    state = DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE; //挑战2次已经通过全部了关卡的移动
                }
            }else{
                // Any challengeTimes of 2 or more counts as two rounds done, whatever finishCount
                // is.
                state = DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE; //挑战2次通过全部关卡了移动
            }
        } else { //=>没有移动效果的关卡头像
            if (challengeTimes == 0) { //第一次挑战
                if (finishCount >= 0 && finishCount < 5) {
                    state = DailyChallengeScreen.STATE_NOMAL; //一次挑战未通过
                } else if (finishCount >= 5) {
                    state = DailyChallengeScreen.STATE_FINISH_1_TIMES_All_LEVELS; //挑战一次已经通过全部关卡
                }
            } else if (challengeTimes == 1) { //第二次挑战
                if (finishCount >= 0 && finishCount < 5) {
                    state = DailyChallengeScreen.STATE_NOMAL; //一次挑战未通过
                } else if (finishCount >= 5) {
                    state = DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS; //挑战2次已经通过全部关卡
                }
            } else { //第三次挑战
                state = DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS; //挑战2次已经通过全部关卡
            }
        }
    }

    @Override
    public void setContextMap(Map<String, Object> contextMap) {
        // A null map or a missing key keeps the flag's previous value, which is false by default.
        if(contextMap==null){
            return;
        }
        if(contextMap.containsKey(key_autoMoveToNextChallenge)){
            autoMoveToNextChallenge = VUtil.getBooleanValue(contextMap, key_autoMoveToNextChallenge, false);
        }
    }

    @Override
    public void afterRender(float delta) {
        // Both labels show the same manager text and are updated every frame.
        ui.timeLabel.setText(DailyChallengeManager.getInstance().getTimeText());
        ui.nextTimeLabel.setText(DailyChallengeManager.getInstance().getTimeText());
    }

    @Override
    public void bindListeners() {
        ui.closeButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                GameUtils.goToMainScreen();
            }
        });

        //两个奖励的点击
        ui.reward1.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                //显示奖励1
                RewardPool rewardPool1 = DailyChallengeManager.getInstance().rewardPool1;
                // Previews the pool's rewards next to the tapped button.
                ToastDialogHelper.showPreview(DailyChallengeScreen.this.ui.reward1,rewardPool1.rewards,stage);
            }
        });
        ui.reward2.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                //显示奖励2
                RewardPool rewardPool2 = DailyChallengeManager.getInstance().rewardPool2;
                ToastDialogHelper.showPreview(DailyChallengeScreen.this.ui.reward2,rewardPool2.rewards,stage);
            }
        });
        ui.onceMoreButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                challengeOnceMore();
            }
        });
        ui.challengeButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                // Passing finishCount always targets the next unpassed level.
                showPassConditionDialog(finishCount);
            }
        });

        //five buttons
        for(int i=1; i<=5; i++){
            // Each button passes its 0-based index, so it opens a level only when the index equals
            // finishCount.
            final int index = i-1;
            Actor btn = findActor("level"+i);
            btn.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    showPassConditionDialog(index);
                }
            });
        }
    }

    private void showPassConditionDialog(final int index){
        if(!canTouch){
            return;
        }

        // No level opens once the round is fully passed, whether animated or not.
        if(state == DailyChallengeScreen.STATE_FINISH_1_TIMES_All_LEVELS ||
                state == DailyChallengeScreen.STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE ||
                state == DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS ||
                state == DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE){
            return;
        }

        SoundManager.playSound("common/sound.button.click");
        // Only the next unpassed level opens. Example: with finishCount 2, tapping level3 (index
        // 2) opens levels.get(2), and tapping level1 or level2 does nothing.
        if(index == finishCount){ //这里需要进入该关
            try{
                int level = levels.get(index);
                LevelDataReaderAgent levelDataReader = new LevelDataReaderAgent();
                LevelDataDefinition levelDataDefinition = levelDataReader.getLevelData(level);
                // Marks the definition so the level is played as a daily challenge.
                levelDataDefinition.setDailyChallenge(true);

                Runnable closeCallback = new Runnable(){
                    @Override
                    public void run() {
                    }
                };

                PassConditionDialog passConditionDialog = new PassConditionDialog(levelDataDefinition,false);
                passConditionDialog = (PassConditionDialog) passConditionDialog.build(this.getStage());
                passConditionDialog.setCloseCallback(closeCallback);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void challengeOnceMore(){
        // Coins are spent before the round limit below is tested; the once-more group is shown
        // only while that limit allows a new round (see checkOnceMore).
        if(UserData.getInstance().getCoins() >= 50){
            SoundManager.playSound("common/sound.buy.success");

            UserData.getInstance().spendCoins(50);
            g_2.syncUserIfSignedIn();
            refreshTopBag();

            //重新生成关卡,重置count
            DailyChallengeManager dailyChallengeManager = DailyChallengeManager.getInstance();
            int challengeTimes = dailyChallengeManager.getChallengeTimes();
            // A new round is stored only while challengeTimes < MAX_TIMES - 1. It gets fresh
            // levels, challengeTimes + 1 and finishCount 0.
            if(challengeTimes< DailyChallengeManager.MAX_TIMES - 1){
                List<Integer> levels = dailyChallengeManager.generateLevels();
                String joinedLevels = dailyChallengeManager.joinLevels(levels);
                MiscUtils.putString(dailyChallengeManager.preferences, "dailyChallengeList", joinedLevels, false);
                MiscUtils.putString(dailyChallengeManager.preferences, "dailyChallengeTimes", challengeTimes+1+"", false);
                MiscUtils.putInt(dailyChallengeManager.preferences, "dailyChallengeFinishedCount", 0, true); //通关数为0
            }

            // Clearing the flag makes initState choose a non-animated state, so the avatar is
            // placed directly and touch is enabled at once. initProperties finds today's date
            // stored, so it reloads the list just written instead of generating another.
            this.autoMoveToNextChallenge = false;
            this.initProperties();

            initState();
            this.refresh();

            finishCount=0;
            Actor btn1 = findActor("level1");
            final int index = levels.get(finishCount);

            btn1.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.playSound("common/sound.button.click");
                    showPassConditionDialog(index);
                }
            });
        }else{
            // Without enough coins the top bag slides away while the purchase dialog is open;
            // openBuyCoinDialog shows it again on close.
            hideTopBag();
            openBuyCoinDialog();
        }
    }

    private void openBuyCoinDialog() {
        BuyCoinDialog coinBuyDialog = new BuyCoinDialog(false).build(stage);
        coinBuyDialog.setCloseCallback(new Runnable() {
            @Override
            public void run() {
                showTopBag();
            }
        });
    }

    /**
     * Applies state in a fixed order: place the avatar, start any move (which also sets canTouch),
     * then choose the visible groups and the level button states. positionHead must come first
     * because the move animates from where it puts the avatar.
     */
    private void refresh(){
        //刷新图标位置
        positionHead();

        //是否移动
        checkAutoMoveToNextLevel();

        //处理各组显示
        if(state==DailyChallengeScreen.STATE_NOMAL || state==DailyChallengeScreen.STATE_NOMAL_MOVE){ //第一次/移动
            ui.timeGroup.setVisible(true);
            ui.finishGroup.setVisible(false);
            ui.onceMoreGroup.setVisible(false);
            ui.reward1.setVisible(true);
            ui.reward2.setVisible(true);
            head.setVisible(true);

            // Reward1 sits after level2 on the avatar's path (it stops there when finishCount is
            // 2), so from two passed levels on it is hidden.
            if(finishCount>=2){
                ui.reward1.setVisible(false);
            }
        } else if(state==DailyChallengeScreen.STATE_FINISH_1_TIMES_All_LEVELS) { //完成一次所有的关卡
            ui.timeGroup.setVisible(false);
            ui.finishGroup.setVisible(false);
            ui.onceMoreGroup.setVisible(true);
            ui.reward1.setVisible(false);
            ui.reward2.setVisible(false);
            head.setVisible(false);
        } else if(state==DailyChallengeScreen.STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE) { //已经完成一次所有的关卡了有移动效果的
            ui.timeGroup.setVisible(true);
            ui.finishGroup.setVisible(false);
            ui.onceMoreGroup.setVisible(false);
            ui.reward1.setVisible(false);
            ui.reward2.setVisible(true);
            head.setVisible(true);
        } else if(state==DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS || state==DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE) { //完成两次
            ui.timeGroup.setVisible(false);
            ui.finishGroup.setVisible(true);
            ui.onceMoreGroup.setVisible(false);
            ui.reward1.setVisible(false);
            ui.reward2.setVisible(false);
            head.setVisible(false);
        }

        //处理关卡等级是否亮
        for(LevelButton levelButton : levelHeads){
            levelButton.updateState(LevelState.hasPass);
        }

        //checker for hiding
        if(state==DailyChallengeScreen.STATE_FINISH_1_TIMES_All_LEVELS || state==DailyChallengeScreen.STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE ||
                state==DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS || state==DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE){
            // Once the round is fully passed, every button is shown locked.
            for(int i=1; i<=5; i++){
                LevelButton levelButton = (LevelButton)findActor("level"+i);
                if(levelButton!=null){
                    levelButton.updateState(LevelState.lock);
                }
            }
        }else{
            // Buttons after the current one are locked. With finishCount 4 the loop would start at
            // 6, so nothing is locked and only level5 becomes current.
            if(finishCount+2<=5){
                for(int i=finishCount+2; i<=5; i++){
                    LevelButton levelButton = (LevelButton)findActor("level"+i);
                    if(levelButton!=null){
                        levelButton.updateState(LevelState.lock);
                    }
                }
            }
            //有一个当前的
            LevelButton levelButton = (LevelButton)findActor("level"+(finishCount+1));
            if(levelButton!=null){
                levelButton.updateState(LevelState.current);
            }
        }
    }

    private void checkOnceMore() {
        // Another round is offered only while challengeOnceMore would start one (the count is 0 in
        // the first round), so that no 50 coins are spent for nothing.
        if(DailyChallengeManager.getInstance().getChallengeTimes() < DailyChallengeManager.MAX_TIMES - 1){
            ui.onceMoreGroup.setVisible(true);
            ui.timeGroup.setVisible(false);
        }else{
            ui.onceMoreGroup.setVisible(false);
        }
    }

    /**
     * For the animated states, moves the avatar over one second from where positionHead left it to
     * the target, and sets canTouch only when the move ends. Non-animated states enable touch at
     * once. Example: STATE_NOMAL_MOVE with finishCount 3 moves from level3 to level4.
     */
    private void checkAutoMoveToNextLevel() {
        Actor levelNode = null;
        Vector2 pos = null;
        RunnableAction runAction = null;
        if (state == STATE_NOMAL_MOVE) {
            levelNode = findActor("level"+(finishCount+1));
            // The target is the node's bottom center in stage coordinates; subtracting half the
            // head width below centers the head on it.
            pos = levelNode.localToStageCoordinates(new Vector2(levelNode.getWidth()/2,0));
            runAction = Actions.run(new Runnable() {
                @Override
                public void run() {
                    DailyChallengeScreen.this.canTouch = true;
                }
            });
        } else if (state == STATE_FINISH_1_TIMES_2_LEVELS_MOVE || state == STATE_FINISH_2_TIMES_2_LEVELS_MOVE) {
            levelNode = ui.reward1;
            pos = levelNode.localToStageCoordinates(new Vector2(levelNode.getWidth()/2,0));
            runAction = Actions.run(new Runnable() {
                @Override
                public void run() {
                    DailyChallengeScreen.this.canTouch = true;
                    // Reward1's dialog continues the path: closing it moves the avatar on to
                    // level3.
                    DailyChallengeScreen.this.showReward1();
                }
            });
        } else if (state == STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE || state == STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE) {
            levelNode = ui.reward2;
            pos = levelNode.localToStageCoordinates(new Vector2(levelNode.getWidth()/2,0));
            runAction = Actions.run(new Runnable() {
                @Override
                public void run() {
                    DailyChallengeScreen.this.canTouch = true;
                    DailyChallengeScreen.this.showReward2();
                }
            });
        } else {
            canTouch = true;
        }

        if (levelNode!=null && runAction!=null) {
            head.addAction(Actions.sequence(Actions.moveTo(pos.x-head.getWidth()/2, pos.y, 1),  runAction));
        }
    }

    /**
     * Shows reward pool 1 in a dialog; its close callback hides reward1, syncs the user and moves
     * the avatar to level3.
     */
    private void showReward1(){
        DailyChallengeManager dailyChallengeManager = DailyChallengeManager.getInstance();
        RewardPool rewardPool = dailyChallengeManager.rewardPool1;
        RewardDialog rewardDialog = new RewardDialog();
        //创建
        rewardDialog = (RewardDialog) rewardDialog.build(this.getStage());
        rewardDialog.setRewards(rewardPool.rewards);
        rewardDialog.setCloseCallback(new Runnable() {
            @Override
            public void run() {
                ui.reward1.setVisible(false);
                g_2.syncUserIfSignedIn();

                //移动到level3
                autoMoveToLevel3();
            }
        });
    }

    /**
     * Same move as in checkAutoMoveToNextLevel, fixed to level3, the first level after reward1.
     */
    private void autoMoveToLevel3() {
        Actor levelNode = findActor("level3");
        Vector2 pos = levelNode.localToStageCoordinates(new Vector2(levelNode.getWidth()/2,0));
        RunnableAction runAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                DailyChallengeScreen.this.canTouch = true;
            }
        });
        head.addAction(Actions.sequence(Actions.moveTo(pos.x-head.getWidth()/2, pos.y, 1), runAction));
    }

    /**
     * After reward2 the round is over: the close callback hides reward2 and the avatar and lets
     * checkOnceMore decide whether to offer another round.
     */
    private void showReward2(){
        DailyChallengeManager dailyChallengeManager = DailyChallengeManager.getInstance();
        RewardPool rewardPool = dailyChallengeManager.rewardPool2;
        RewardDialog rewardDialog = new RewardDialog();
        //创建
        rewardDialog = (RewardDialog) rewardDialog.build(this.getStage());
        rewardDialog.setRewards((rewardPool.rewards));
        rewardDialog.setCloseCallback(new Runnable() {
            @Override
            public void run() {
                ui.reward2.setVisible(false);
                DailyChallengeScreen.this.head.setVisible(false);
                g_2.syncUserIfSignedIn();

                //重新弹出再来一次的界面
                checkOnceMore();

                DailyChallengeScreen.this.canTouch = true;
            }
        });
    }

    /**
     * Places the avatar without animation at the start point for the state. That is the next level
     * for STATE_NOMAL, the last passed level for a plain move (so the move goes on to the next
     * one), level2 before the reward1 move, level5 before the reward2 move, and reward2 for the
     * two non-animated finished states.
     */
    private void positionHead(){
        Actor levelNode = null;
        if(state == STATE_NOMAL){ //一次挑战未通过
            levelNode = findActor("level"+(finishCount+1));
        }else if(state == STATE_NOMAL_MOVE){ //一次挑战
            levelNode = findActor("level"+(finishCount));
        }else if(state==DailyChallengeScreen.STATE_FINISH_1_TIMES_2_LEVELS_MOVE || state== DailyChallengeScreen.STATE_FINISH_2_TIMES_2_LEVELS_MOVE){ //第一次两关/第二次两关移动
            levelNode = findActor("level2");
        }else if(state == DailyChallengeScreen.STATE_FINISH_1_TIMES_ALL_LEVELS_MOVE || state== DailyChallengeScreen.STATE_FINISH_2_TIMES_ALL_LEVELS_MOVE){ //完成所有的关卡/移动
            levelNode = findActor("level5");
        } else {
            levelNode = ui.reward2;
        }

        // A null lookup leaves the avatar where it was.
        if(levelNode != null){
            Vector2 pos = levelNode.localToStageCoordinates(new Vector2(levelNode.getWidth()/2,0));
            head.setPosition(pos.x-head.getWidth()/2, pos.y);
        }
    }

    /**
     * Builds the coin bar and parks it at y = stage height, just above the visible area, so
     * showTopBag can slide it in.
     */
    private void initMyTopBag(){
        myCoinItem = new LuckyCoinItem(true);
        itemsGroup = new Group();
        itemsGroup.setTouchable(Touchable.childrenOnly);
        GdxUtils.layoutHorizontally(itemsGroup, 15, 0, myCoinItem);
        itemsGroup.setPosition(stage.getWidth()/2 - itemsGroup.getWidth()/2, stage.getHeight());
        this.addActor(itemsGroup);
    }

    private void refreshTopBag(){
        if(myCoinItem!=null){
            myCoinItem.refresh();
        }
    }

    public void showTopBag(){
        // Starts fully transparent, waits 0.5 s, then slides down below the top margin while
        // fading in over 0.2 s.
        itemsGroup.setColor(Color.CLEAR);
        itemsGroup.addAction(Actions.sequence(Actions.delay(0.5f),
                Actions.parallel(
                        Actions.moveTo(stage.getWidth()/2 - itemsGroup.getWidth()/2, stage.getHeight()-ScreenMetrics.scaledWidth-itemsGroup.getHeight(), 0.2f, Interpolation.pow2In),
                        Actions.alpha(1, 0.2f, Interpolation.pow2Out))));
    }

    public void hideTopBag(){
        // Reverses showTopBag: slides back above the top of the stage and fades out over 0.2 s.
        itemsGroup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(stage.getWidth()/2 - itemsGroup.getWidth()/2, stage.getHeight(), 0.2f, Interpolation.pow2In),
                        Actions.alpha(0, 0.2f, Interpolation.pow2In))
        ));
    }
}
