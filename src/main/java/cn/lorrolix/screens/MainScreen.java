/*
 * Builds the home screen: a horizontally scrolling map of jigsaw pictures, left, right and bottom
 * button groups, and a top bar with life and coin items, then walks the player through any pending
 * popups. The constructor prepares the map section list, initProperties loads the user, and
 * initScreenUIs finds the layout actors, creates the buttons, builds one MapPage per section,
 * scrolls to the current picture and hides the buttons at once before fading in.
 * checkShowDialogChain then opens at most one pending dialog or guide at a time, and most of them
 * call it again on close until nothing is left; the last branch shows the buttons and the flying
 * ZalvaVex. hideButtons and showButtons share the hasShowButtons flag so that their slide offsets
 * always cancel out. Buttons that open a dialog hide the groups first and pass a close callback
 * that shows them again.
 */
package cn.lorrolix.screens;

import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;
import app.util.StageUtil;

import app.ui.views.PanelViews;
import app.screen.ScreenMetrics;
import app.guide.GuideManager;
import app.guide.util.GameUtils;

import app.bridge.ActorHolder;
import app.bridge.BannerUtil;
import bridge.DailyChallengeManager;
import app.bridge.DataHolder2;
import app.bridge.GameData;
import app.bridge.JigsawGroupLoader;
import app.bridge.MultiTask;
import app.bridge.ToastDialogHelper;
import app.bridge.UserData;

import app.dialog.BuyBeginnerPackDialog;
import dialog.BuyVipDialog;
import dialog.DailyCheckInDialog;
import dialog.LotteryDialog;
import dialog.LuckyPackDialog;
import dialog.MoreGamesDialog;
import app.dialog.NotEnoughCoinDialog;
import app.dialog.PassConditionDialog;
import dialog.RewardDialog;
import dialog.SavingCoinDialog;
import dialog.SettingDialog;
import dialog.WinStreakDialog;

import reward.tapcard.Reward;

import toast.effects.BubbleToastActor;
import toast.effects.FlyingObjectsEffect;
import toast.effects.ToastMessage;

import ui.home.GroupItem;
import ui.home.LevelItem;
import ui.home.LotteryButton;
import ui.home.MoreGamesButton;
import ui.home.WinStreakButton;

import jigsaw.ComingSoonPiece;
import jigsaw.JigsawPiece;

import zalvavex.LuckyCoinItem;
import zalvavex.LuckyItem;
import zalvavex.LuckyLifeItem;

import gallery.LockedPictureDialog;
import gallery.PhotoDialog;
import app.pk.PkLevelDialog;

import user.GameUser;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.jigsaw.entities.JigsawDefine;
import cn.lorrolix.jigsaw.utils.JigsawDataHelper;
import cn.lorrolix.jigsaw.utils.JigsawSubmitHelper;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.pk.core.utils.PKLevelDataReaderAgent;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainScreen extends VScreen {

    /**
     * Key read by setContextMap; a true value makes the next dialog chain start with the
     * first-login reward.
     */
    public static final String key_firstLoginReward = "firstLoginReward";
    /**
     * Holds the actors that initScreenUIs finds by name in main_screen.xml; they stay null until
     * that lookup runs.
     */
    public PanelViews ui = new PanelViews();
    /**
     * Scratch vector reused by isOutofScreen, which MapPage.act calls every frame, so that no
     * Vector2 is allocated per call.
     */
    public Vector2 point = new Vector2();
    /**
     * Receives the return value of localToStageCoordinates(point), which in libGDX is the same
     * vector that was passed in, so this aliases point.
     */
    public Vector2 tmp;
    /**
     * Scroll pane around contentGroup; positionY and positionToFirstJigsaw move it so that a given
     * picture is centred.
     */
    public ScrollPane pane;
    /**
     * Its groupList supplies the page layouts that initMain cycles through by page index.
     */
    public JigsawGroupLoader mapDataHelper;
    public GroupItem btnSavingCoin;
    public GroupItem btnPets;
    public GroupItem btnDailyChallenge;
    public GroupItem btnPK;
    public LevelItem bthPhoto;

    /**
     * Life and coin items in the top bar; refreshTopBag reloads them each time showButtons runs.
     */
    public LuckyItem myLifeItem;
    public LuckyItem myCoinItem;
    /**
     * Parent of the two top-bar items; hideButtons and showButtons slide it up and down by its own
     * height.
     */
    public Group itemsGroup;
    public MoreGamesButton moreGames;
    public WinStreakButton btnWinStreak;
    /**
     * True while the side groups and top bar are in their shown position. Each hide or show call
     * flips it, so a repeated call does not move the groups a second time.
     */
    private boolean hasShowButtons;
    public LotteryButton btnLottery;
    /**
     * Set from the context map and cleared by showFirstLoginRewardDialog, so the chain's next pass
     * moves on to the other checks.
     */
    private boolean firstLoginReward = false;
    /**
     * Pass level taken when initProperties runs; other code here reads the live value from
     * UserData.
     */
    public int maxPassLevel;
    public GameUser gameUser;
    /**
     * Scrolled content of pane. It starts at stage size and initMain widens it to the summed width
     * of all map pages.
     */
    public Group contentGroup;

    public MainScreen(VGame game) {
        super(game);
        initMapDataHelper();
    }

    /**
     * Used while the groups slide out so that a button cannot be tapped halfway through the
     * animation.
     */
    public void disableButtonGroupTouchable() {
        ui.leftGroup.setTouchable(Touchable.disabled);
        ui.rightGroup.setTouchable(Touchable.disabled);
        ui.bottomGroup.setTouchable(Touchable.disabled);
    }

    /**
     * childrenOnly lets each child button get touches while the group itself does not catch taps
     * on its empty area.
     */
    public void enableButtonGroupTouchable() {
        ui.leftGroup.setTouchable(Touchable.childrenOnly);
        ui.rightGroup.setTouchable(Touchable.childrenOnly);
        ui.bottomGroup.setTouchable(Touchable.childrenOnly);
    }

    /**
     * Default hide with a 0.3 s slide.
     */
    public void hideButtons() {
        hideButtons(0.3f);
    }

    @Override
    public void initAudios() {
        SoundManager.playMusic("music.level.bg");
    }

    @Override
    public Batch initBatch() {
        // The batch is created with room for 10000 vertices before it has to flush.
        return new PolygonSpriteBatch(10000);
    }

    @Override
    public void initProperties() {
        // Must run before initScreenUIs: hasShowButtons is set true here so that the
        // hideButtons(0) call there really moves the groups off screen.
        gameUser = UserData.getInstance().loadCurrentUser();
        maxPassLevel = gameUser.user.getPassLevel();
        hasShowButtons = true;
    }

    @Override
    public void initScreenUIs() {
        // Input stays blocked until checkShowDialogChain picks a branch; each branch turns touch
        // back on, some only after their animation or guide starts.
        setCanTouch(false);

        // Loads the layout. Every findActor name below must match an actor in that XML, or the
        // matching field stays null.
        super.bindUI("ui/screen/main_screen.xml");

        PanelViews ui = this.ui;
        Group root = getStage().getRoot();
        // Fails at once if the panel holder is missing, before any field on it is written.
        Objects.requireNonNull(ui);

        ui.playLevels = root.findActor("playLevels");
        ui.bottomGroup = root.findActor("bottomGroup");
        ui.buttonGroup = root.findActor("buttonGroup");
        ui.dailyChallengeGroup = root.findActor("dailyChallengeGroup");
        Group dialogueGroup = root.findActor("dialogueGroup");
        ui.leftGroup = root.findActor("leftGroup");
        ui.lotteryGroup = root.findActor("lotteryGroup");
        ui.zalvaVex = root.findActor("zalvaVex");
        ui.moreGamesGroup = root.findActor("moreGamesGroup");
        ui.petsGroup = root.findActor("petsGroup");
        ui.photoGroup = root.findActor("photoGroup");
        ui.pkGroup = root.findActor("pkGroup");
        ui.rightGroup = root.findActor("rightGroup");
        ui.savingCoinGroup = root.findActor("savingCoinGroup");
        ui.scrollGroup = root.findActor("scrollGroup");
        ui.winStreakGroup = root.findActor("winStreakGroup");

        ui.beginnerPack = root.findActor("beginnerPack");
        ui.leaderboard = root.findActor("leaderboard");
        ui.setting = root.findActor("setting");
        ui.vip = root.findActor("vip");

        //每日挑战
        initDailyChallengButton();

        //图片
        initPhotoButton();

        //宠物
        initPetsButton();

        //抽蛋
        initLotteryButton();

        //存钱罐
        initSavingCoinButton();

        //更多游戏
        initMoreGamesButton();

        //更新PLAY按钮关卡
        initPlayButton();

        //创建PK按钮
        initPKButton();

        //创建连胜按钮
        initWinStreakButton();

        // scrollGroup is sized to the stage and centred so the pane added to it covers the whole
        // screen.
        ui.scrollGroup.setSize(stage.getWidth(), stage.getHeight());
        GdxUtils.centerInParent(ui.scrollGroup);

        //创建地图
        contentGroup = new Group();
        // Starting size only; initMain replaces the width with the total width of the pages.
        contentGroup.setSize(stage.getWidth(), stage.getHeight());
        ScrollPane pane = new ScrollPane(contentGroup);
        // Smooth scrolling is off, so scrollTo jumps straight to the target. positionY and the
        // fragment animation depend on the picture already being in place.
        pane.setSmoothScrolling(false);
        pane.setOverscroll(false, false);
        // Vertical scrolling is disabled, so the map can only be dragged sideways.
        pane.setScrollingDisabled(false, true);
        pane.setSize(stage.getWidth(), stage.getHeight());
        ui.scrollGroup.addActor(pane);
        this.pane = pane;
        // initMain needs contentGroup and mapDataHelper. initMyTopBag creates itemsGroup, which
        // positionY does not need but postProcessUI and hideButtons do, so it must come before
        // them.
        initMain();
        initMyTopBag();

        // Runs after initMain because it looks up picture actors by name, and those only exist
        // once the pages are built.
        positionY();

        postProcessUI();

        // A zero duration places the groups off screen at once (left by 300, right by 300, top bar
        // up by its height) so the later showButtons can slide them in. Their alpha still fades
        // over 0.3 s.
        hideButtons(0);

        // The root starts fully transparent, fades to opaque over 0.2 s, and only then starts the
        // dialog chain.
        stage.getRoot().setColor(Color.CLEAR);
        stage.addAction(Actions.sequence(
                Actions.alpha(1, .2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        checkShowDialogChain();
                    }

                })
        ));

        // Syncs the banner and its background with the current banner state once the layout is
        // built.
        refreshAdVisible();
    }

    /**
     * Null checks allow this to be called before initMyTopBag has created the items.
     */
    public void refreshTopBag() {
        if (myLifeItem != null) {
            myLifeItem.refresh();
        }
        if (myCoinItem != null) {
            myCoinItem.refresh();
        }
    }

    @Override
    public void setContextMap(Map<String, Object> map) {
        // A null map, or one without the key, leaves firstLoginReward as it was.
        if (map == null) return;
        if (map.containsKey(key_firstLoginReward)) {
            firstLoginReward = VUtil.getBooleanValue(map, key_firstLoginReward, false);
        }
    }

    /**
     * The callback runs 0.6 s after the call, once the 0.5 s slide-in has finished.
     */
    public void showButtons(Runnable callback) {
        showButtons(0.6f, 0.5f, callback);
    }

    /**
     * Does nothing when the groups are already hidden, so hiding again (for example from a button
     * inside an open dialog flow) cannot push them further out. The offsets here must stay equal
     * and opposite to those in showButtons.
     */
    public void hideButtons(float duration) {
        if (!hasShowButtons) {
            return;
        }
        hasShowButtons = false;

        // Touch is cut before the slide starts and is only restored by showButtons.
        disableButtonGroupTouchable();

        ui.leftGroup.addAction(
                Actions.parallel(
                        Actions.moveBy(-300, 0, duration, Interpolation.pow2In),
                        Actions.alpha(0, 0.3f, Interpolation.pow2In)
                )
        );
        ui.rightGroup.addAction(
                Actions.parallel(
                        Actions.moveBy(300, 0, duration, Interpolation.pow2In),
                        Actions.alpha(0, 0.3f, Interpolation.pow2In)
                )
        );
        // Moving up by the group's height takes the top bar out of view, since initMyTopBag places
        // its top edge at the stage top.
        itemsGroup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveBy(0, itemsGroup.getHeight(), duration, Interpolation.pow2In),
                        Actions.alpha(0, 0.3f, Interpolation.pow2In)
                )
        ));
    }

    public void showButtons() {
        showButtons(null);
    }

    /**
     * The slide-in only runs when the groups are hidden, but the refreshes and the callback run on
     * every call. The callback is delayed on the stage, so its timing depends on delay and not on
     * duration.
     */
    public void showButtons(float delay, float duration, Runnable callback) {
        if (!hasShowButtons) {
            hasShowButtons = true;

            enableButtonGroupTouchable();

            ui.leftGroup.addAction(
                    Actions.parallel(
                            Actions.moveBy(300, 0, duration, Interpolation.pow2Out),
                            Actions.alpha(1, 0.5f, Interpolation.pow2Out)
                    )
            );

            ui.rightGroup.addAction(
                    Actions.parallel(
                            Actions.moveBy(-300, 0, duration, Interpolation.pow2Out),
                            Actions.alpha(1, 0.5f, Interpolation.pow2Out)
                    )
            );

            itemsGroup.addAction(Actions.parallel(
                    Actions.moveBy(0, -itemsGroup.getHeight(), duration,
                            Interpolation.pow2Out),
                    Actions.alpha(1, 0.5f, Interpolation.pow2Out)
            ));
        }

        // Every return to the screen re-reads lives, coins, VIP state, lottery and reminders,
        // because the dialog that just closed may have changed them.
        refreshTopBag();
        //刷新按钮状态;
        refreshDailyChallengButton();
        refreshBeginnerPackButton();
        refreshVipButton();
        refreshLotteryButton();
        refreshPetsButton();
        refreshButtonsVisible();
        refreshAdVisible();

        // The callback is scheduled on the stage, not on a group, so it still fires even if the
        // groups are hidden again in the meantime.
        if (callback != null) {
            stage.addAction(Actions.sequence(Actions.delay(delay), Actions.run(callback)));
        }
    }

    @Override
    public void bindListeners() {
        //排行榜
        ui.leaderboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                game.goScreen(LeaderboardScreen.class);
            }
        });

        //设置
        ui.setting.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hides first and shows again from the dialog's close callback, the same pairing
                // every dialog button here uses.
                hideButtons();
                Runnable onClose = new Runnable() {
                    @Override
                    public void run() {
                        showButtons();
                    }
                };
                SoundManager.playSound("common/sound.button.click");
                ((SettingDialog) new SettingDialog().build(stage))
                        .setCloseCallback(onClose);
            }
        });

        //抽彩蛋
        ui.lotteryGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                showLotteryDialog();
            }
        });

        //充值VIP 购买金币
        ui.vip.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                Runnable onClose = new Runnable() {
                    @Override
                    public void run() {
                        showButtons();
                    }
                };
                ((NotEnoughCoinDialog) new NotEnoughCoinDialog().build(MainScreen.this.stage))
                        .setCloseCallback(onClose);
            }
        });

        //入门礼包
        ui.beginnerPack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                Runnable onClose = new Runnable() {
                    @Override
                    public void run() {
                        showButtons();
                    }
                };
                ((BuyBeginnerPackDialog) new BuyBeginnerPackDialog().build(stage))
                        .setCloseCallback(onClose);
            }
        });

        //更多游戏
        moreGames.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                hideButtons();
                Runnable onClose = new Runnable() {
                    @Override
                    public void run() {
                        moreGames.updateNewVisibility();
                        showButtons();
                    }
                };

                ((MoreGamesDialog) new MoreGamesDialog().build(stage))
                        .setCloseCallback(onClose);

            }
        });

        // Both branches open a dialog for the next level, capped by getNextLevel, and both show
        // the buttons again when that dialog closes.
        ui.playLevels.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                MiscUtils.addPresetAction(ui.playLevels, "action_common/ActorClicked");

                hideButtons();

                int nextLevel = getNextLevel();

                // Past the level-15 gate on a weekend, Play goes through the win-streak dialog
                // instead of the plain pass-condition dialog.
                if (MultiTask.getInstance().hasReachedLevel15() && MultiTask.getInstance().isWeekend()) {
                    showWinStreakDialog(nextLevel);
                } else {
                    showPassConditionDialog(nextLevel);
                }
            }

        });
        ui.winStreakGroup.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");

                // Below the gate the buttons stay put and a toast is shown for 3 seconds; the "16"
                // argument sits with the message key.
                if (MultiTask.getInstance().hasReachedLevel15()) {
                    hideButtons();
                    int nextLevel = getNextLevel();
                    showWinStreakDialog(nextLevel);
                } else {
                    ToastMessage msg = new ToastMessage();
                    msg.setMessage(LorroLix.localization.a("vstring/msg_unlock_level","16"));
                    msg.showDuration = 3f;
                    msg.show(stage);
                }

            }
        });

        //直接进入关卡
        ui.setting.addListener(new ActorGestureListener() {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                // Long-pressing the settings button opens LevelScreen directly, but only in
                // landscape; the click listener on the same actor still exists.
                if (ScreenMetrics.isLandscape) {
                    GameHolder.get().goScreen(LevelScreen.class);
                }
                return true;
            }
        });
    }

    /**
     * When the first-time jigsaw guide applies, the map is first scrolled to picture 1. If it
     * scrolled, the guide starts 0.5 s later so it appears over the settled map. In every path
     * completeCallback is handed on or run, so the chain always continues.
     */
    private void checkGuideToJigsaw(Runnable completeCallback) {
        if (needShowGuideJigsawFirstTime()) {
            // A true result means the pane was asked to scroll to a non-zero position, so there is
            // something to wait for.
            if (positionToFirstJigsaw()) {
                stage.addAction(Actions.delay(0.5f, Actions.run(
                        new Runnable() {
                            @Override
                            public void run() {
                                setCanTouch(true);
                                GuideManager.getInstance().start("jigsaw_first_time", getStage().getRoot(), completeCallback);
                            }
                        })));
            } else {
                setCanTouch(true);
                GuideManager.getInstance().startInGroup("jigsaw_first_time", getStage().getRoot(), completeCallback, null);
            }
        } else {
            // No guide: continue the chain at once.
            if (completeCallback != null) completeCallback.run();
        }
    }

    /**
     * Checks run in a fixed priority order and only the first match runs. Branches whose close or
     * finish leads back here must clear their own condition (flag, timestamp or fragment pool), or
     * the same branch would be picked again.
     */
    private void checkShowDialogChain() {
        // Blocks touch on every re-entry so nothing can be tapped while the next step is being
        // chosen.
        setCanTouch(false);
        // The first-login reward comes before everything else; showFirstLoginRewardDialog clears
        // the flag before the chain is re-entered.
        if (firstLoginReward) {
            setCanTouch(true);
            showFirstLoginRewardDialog();
        } else if (needShowIncrJigsawFragment()) {
            // Buttons slide in first, and the fragments fly out from the Play button; after the
            // pool is used up the jigsaw guide check runs, then the chain again.
            showButtons(new Runnable() {
                @Override
                public void run() {
                    showIncrJigsawFragments(new Runnable() {
                        @Override
                        public void run() {
                            checkGuideToJigsaw(new Runnable() {
                                @Override
                                public void run() {
                                    checkShowDialogChain();
                                }
                            });
                        }
                    });
                }
            });
        } else if (needShowGuideMain()) {
            // The guide key combines "main_" with UserData's next level, the same key
            // needShowGuideMain looked up. The guide's end re-enters the chain.
            setCanTouch(true);
            showButtons(new Runnable() {
                @Override
                public void run() {
                    GuideManager.getInstance().startInGroup("main_" + UserData.getInstance().getNextLevel(),
                            getStage().getRoot(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    checkShowDialogChain();
                                }
                            }, null);
                }
            });
        } else if (needShowBuyVipDialog()) {
            // showBuyVipDialog records the show time and clears newStart, so this branch is
            // skipped when its close re-enters the chain.
            setCanTouch(true);
            showBuyVipDialog();
        } else if (needShowVipDailyReward()) {
            setCanTouch(true);
            showVipDailyRewardDialog();
        } else if (needShowDailyCheckInReward()) {
            setCanTouch(true);
            showDailyCheckInDalog();
        } else {
            // Nothing pending: show the buttons, allow touch, then maybe launch the flying
            // ZalvaVex.
            showButtons(new Runnable() {
                @Override
                public void run() {
                    setCanTouch(true);
                    checkShowZalvaVex();
                }
            });
        }
    }

    /**
     * Each call first resets the icon to hidden and just left of the screen, and shifts it
     * vertically by a random offset between -200 and 100.
     */
    private void checkShowZalvaVex() {
        ui.zalvaVex.setVisible(false);
        ui.zalvaVex.setX(-ui.zalvaVex.getWidth());
        ui.zalvaVex.moveBy(0, MathUtils.random(-200, 100));


        // Shown only when enabled, the pass level is at least 5, and at least 4 minutes (240000
        // ms) have passed since the last show. For example, 200000 ms since the last show leaves
        // it hidden.
        if (BannerUtil.isZalvaVexEnabled()) {

            if (UserData.getInstance().getPassLevel() >= 5) {
                long slastShowZalvaVexTime = MiscUtils.getLong(UserData.getInstance().settingsPrefs, "lastShowZalvaVexTime", 0L);
                long current = System.currentTimeMillis();
                if (current - slastShowZalvaVexTime >= 4 * 60 * 1000) {
                    // The time is saved before the icon appears, so chain endings within the next
                    // 4 minutes skip it.
                    MiscUtils.putLong(UserData.getInstance().settingsPrefs, "lastShowZalvaVexTime", System.currentTimeMillis(), true);

                    ui.zalvaVex.setVisible(true);
                    MiscUtils.addPresetAction(ui.zalvaVex, "action_others/ZalvaVexFly");
                    ui.zalvaVex.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            SoundManager.playSound("common/sound.button.click");
                            hideButtons();
                            showZalvaVexDialog();
                            ui.zalvaVex.setVisible(false);
                            ui.zalvaVex.clearActions();
                        }
                    });
                }
            }
        }
    }

    /**
     * 当前需要展示的拼图图片
     */
    private JigsawPiece getCurrentJigsawPicture() {
        List<JigsawDefine> defines = JigsawDataHelper.getInstance().getAllJigsawDefines();
        for (JigsawDefine define : defines) {
            if (define.getCurrFragments() < 0 || define.getCurrFragments() >= define.getFragments()) {
                continue;
            }
            // The actor name must match the "jigsawPicture" + id names that MapPage.initUI gives
            // the pieces.
            JigsawPiece picture1 = stage.getRoot().findActor("jigsawPicture" + define.getId());
            return picture1;
        }
        return null;
    }

    /**
     * The next level is the pass level plus one, capped at 3280: pass 41 gives 42, and pass 3279
     * or higher gives 3280.
     */
    private int getNextLevel() {
        int nextLevel = UserData.getInstance().getPassLevel() + 1;
        if (nextLevel >= 3280) {
            nextLevel = 3280;
        }
        return nextLevel;
    }

    /**
     * The page index wraps around the group list, so with the two sections pages 0, 2, 4… use the
     * first entry and 1, 3, 5… the second. An empty list would throw ArithmeticException from the
     * modulo.
     */
    private JigsawGroupLoader.GroupInfo getPageData(int pageIndex, List<JigsawGroupLoader.GroupInfo> groups) {

        //1.data consist of list of page
        List<JigsawGroupLoader.GroupInfo> pageList = groups;

        //2.get  page
        return pageList.get(pageIndex % pageList.size());
    }

    private JigsawPiece getPositionJigsawPicture() {
        JigsawPiece picture = null;

        int total = 61;
        for (int i = 1; i <= total; i++) {
            JigsawPiece picture1 = stage.getRoot().findActor("jigsawPicture" + i);
            if (picture1.state == JigsawPiece.STATE_READY) {
                picture = picture1;
                break;
            }
            if (picture1.state == JigsawPiece.STATE_ALL_COMPLETE) {
                picture = picture1;
            }
        }

        if (picture == null) {
            picture = stage.getRoot().findActor("jigsawPicture1");
        }
        return picture;
    }

    /**
     * The flag travels to DailyChallengeScreen in the screen context map.
     */
    private void goDailyChallengeScreen(boolean autoMoveToNextChallenge) {
        SoundManager.playSound("common/sound.button.click");

        HashMap<String, Object> data = new HashMap<>();
        data.put("autoMoveToNextChallenge", autoMoveToNextChallenge);
        game.goScreen(DailyChallengeScreen.class, data);
    }

    /**
     * Reads the next PK level's data before opening its dialog; closing the dialog shows the
     * buttons again.
     */
    private void goPKScreen() {
        hideButtons();

        PKLevelDataReaderAgent readerAgent = new PKLevelDataReaderAgent();
        LevelDataDefinition levelDataDefinition = readerAgent.getNextLevelData();

        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        ((PkLevelDialog) new PkLevelDialog(levelDataDefinition).build(stage)).setCloseCallback(onClose);
    }

    /**
     * The level in the locked bubble text ("10") sits next to the 10 passed to GroupItem;
     * GroupItem itself decides whether onUnlock or onLocked runs on a tap.
     */
    private void initDailyChallengButton() {
        this.btnDailyChallenge = new GroupItem("new_dailyChallenge", 10, "btnDailhChallenge");
        btnDailyChallenge.setName("dailyChallenge");
        btnDailyChallenge.onUnlock =
                new Runnable() {
                    @Override
                    public void run() {
                        goDailyChallengeScreen(false);
                    }
                };
        btnDailyChallenge.onLocked = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                // Anchors the bubble at the button's top centre in stage coordinates, where it
                // shows for 2 seconds.
                Vector2 v2 = btnDailyChallenge.localToStageCoordinates(new Vector2(btnDailyChallenge.getWidth() / 2, btnDailyChallenge.getHeight()));
                BubbleToastActor.showBubble(LorroLix.localization.a("vstring/msg_unlock_level", "10"), v2.x, v2.y, 2, getStage());
            }
        };
        ui.dailyChallengeGroup.addActor(btnDailyChallenge);
    }

    private void initLotteryButton() {
        btnLottery = new LotteryButton();
        ui.lotteryGroup.addActor(btnLottery);
    }

    /**
     * Lays out pages left to right until all 62 picture slots are covered. If every section had 10
     * children, the pages would hold 1–10, 11–20, … and the last, 61–62, would be cut short by
     * endJigsaw.
     */
    private void initMain() {

        List<JigsawGroupLoader.GroupInfo> groups = mapDataHelper.groupList;

        int startJigsaw = 0, endJigsaw = 62, currJigsaw = startJigsaw;
        float dx = 0;
        int page_index = 0;
        while (currJigsaw < endJigsaw) {
            JigsawGroupLoader.GroupInfo pageData = getPageData(page_index, groups);

            // The page covers ids min to max; it is cut at endJigsaw so the last page may use
            // fewer slots than its layout has.
            int min = currJigsaw + 1;
            int max = min + pageData.childCount - 1;
            if (max > endJigsaw) {
                max = endJigsaw;
            }

            MapPage page = new MapPage(page_index, min, max, pageData);
            // Inserting at index 0 puts each new page behind the ones added before it in draw
            // order.
            contentGroup.addActorAt(0, page);
            // Pages are vertically centred in contentGroup; vec keeps this starting position.
            page.setPosition(dx, contentGroup.getHeight() / 2f - page.getHeight() / 2f);
            page.vec = new Vector2(page.getX(), page.getY());

            dx += page.getWidth();
            page_index++;
            currJigsaw = max;
        }

        // The scrollable width becomes the sum of all page widths.
        contentGroup.setWidth(dx);
    }

    /**
     * Two section layouts; getPageData alternates between them page by page.
     */
    private void initMapDataHelper() {
        ArrayList<String> mapGroups = new ArrayList<>();
        mapGroups.add("ui/map/section_1.xml");
        mapGroups.add("ui/map/section_2.xml");
        mapDataHelper = new JigsawGroupLoader(mapGroups);
    }

    private void initMoreGamesButton() {
        moreGames = new MoreGamesButton();
        ui.moreGamesGroup.addActor(moreGames);
    }

    /**
     * Both items share the same open and close callbacks, so opening either one hides the buttons
     * and closing it shows them again.
     */
    private void initMyTopBag() {
        this.myLifeItem = new LuckyLifeItem(true);
        this.myCoinItem = new LuckyCoinItem(true);

        itemsGroup = new Group();
        itemsGroup.setTouchable(Touchable.childrenOnly);
        GdxUtils.layoutHorizontally(itemsGroup, 30, 50, myLifeItem, myCoinItem);


        // Top-centred at the stage's top edge; postProcessUI re-aligns it to the top afterwards.
        itemsGroup.setPosition(
                stage.getWidth() / 2 - itemsGroup.getWidth() / 2,
                stage.getHeight() - itemsGroup.getHeight()
        );
        addActor(itemsGroup);

        Runnable onOpen = new Runnable() {
            @Override
            public void run() {
                hideButtons();
            }
        };
        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        myLifeItem.onOpen = onOpen;
        myLifeItem.onClose = onClose;

        myCoinItem.onOpen = onOpen;
        myCoinItem.onClose = onClose;
    }

    /**
     * The 22 passed to GroupItem matches the "22" in the locked bubble.
     */
    private void initPKButton() {
        this.btnPK = new GroupItem("new_PK", 22, "btnPK");
        btnPK.setName("pk");
        btnPK.onUnlock =
                new Runnable() {
                    @Override
                    public void run() {
                        SoundManager.playSound("common/sound.button.click");
                        MiscUtils.addPresetAction(btnPK, "action_common/ActorClicked");
                        goPKScreen();
                    }
                };
        btnPK.onLocked = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                Vector2 v2 = btnPK.localToStageCoordinates(new Vector2(btnPK.getWidth() / 2, btnPK.getHeight()));
                BubbleToastActor.showBubble(LorroLix.localization.a("vstring/msg_unlock_level", "22"), v2.x, v2.y, 2, getStage());
            }
        };
        ui.pkGroup.addActor(btnPK);
    }

    /**
     * Unlocked, the button goes straight to PetScreen without hiding the buttons first.
     */
    private void initPetsButton() {
        this.btnPets = new GroupItem("new_petsD", 20, "btnPets");
        btnPets.setName("pets");
        btnPets.onUnlock =
                new Runnable() {
                    @Override
                    public void run() {
                        SoundManager.playSound("common/sound.button.click");
                        game.goScreen(PetScreen.class);
                    }
                };
        btnPets.onLocked = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                Vector2 v2 = btnPets.localToStageCoordinates(new Vector2(btnPets.getWidth() / 2, btnPets.getHeight()));
                BubbleToastActor.showBubble(LorroLix.localization.a("vstring/msg_unlock_level", 20), v2.x, v2.y, 2, stage);
            }
        };
        ui.petsGroup.addActor(btnPets);
    }

    /**
     * A LevelItem with 1, the same value shown in its locked bubble; unlocked, it opens the photo
     * dialog.
     */
    private void initPhotoButton() {
        this.bthPhoto = new LevelItem("photo_61", 1, "btnPhoto");
        bthPhoto.setName("photo");
        bthPhoto.onUnlock =
                new Runnable() {
                    @Override
                    public void run() {
                        SoundManager.playSound("common/sound.button.click");
                        PhotoDialog photoDialog = new PhotoDialog().build(stage);
                    }
                };
        bthPhoto.onLocked = new Runnable() {
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                Vector2 v2 = bthPhoto.localToStageCoordinates(new Vector2(bthPhoto.getWidth() / 2, bthPhoto.getHeight()));
                BubbleToastActor.showBubble(LorroLix.localization.a("vstring/msg_unlock_level", "1"), v2.x, v2.y, 2, stage);
            }
        };
        ui.photoGroup.addActor(bthPhoto);
    }

    /**
     * The Play label shows the capped next level, so a pass level of 41 shows 42.
     */
    private void initPlayButton() {
        int passLevel = getNextLevel();
        ui.playLevels.label.setText(LorroLix.localization.a("vstring/game_level", passLevel));
    }

    /**
     * The 15 passed to GroupItem matches the "15" in the locked bubble; unlocked, it hides the
     * buttons and opens the saving-coin dialog.
     */
    private void initSavingCoinButton() {
        this.btnSavingCoin = new GroupItem("new_saving_coin", 15, "btnSavingCoin");
        btnSavingCoin.setName("savingCoin");
        btnSavingCoin.onUnlock =
                new Runnable() {
                    @Override
                    public void run() {
                        SoundManager.playSound("common/sound.button.click");
                        hideButtons();
                        showSavingCoinsDialog();
                    }
                };
        btnSavingCoin.onLocked = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                Vector2 v2 = btnSavingCoin.localToStageCoordinates(new Vector2(btnSavingCoin.getWidth() / 2, btnSavingCoin.getHeight()));
                BubbleToastActor.showBubble(LorroLix.localization.a("vstring/msg_unlock_level", "15"), v2.x, v2.y, 2, getStage());
            }
        };
        ui.savingCoinGroup.addActor(btnSavingCoin);
    }

    private void initWinStreakButton() {
        btnWinStreak = new WinStreakButton();
        ui.winStreakGroup.addActor(btnWinStreak);
        // Once the pass level reaches 3280, pass + 1 exceeds the cap that getNextLevel enforces,
        // and the win-streak group is hidden.
        if (UserData.getInstance().getPassLevel() + 1 > 3280) {
            ui.winStreakGroup.setVisible(false);
        }
    }

    /**
     * Maps the actor's origin into stage coordinates and reports true only when its unscaled box
     * lies wholly outside the stage. A page at stage x -900 with width 800 ends at -100, so it is
     * off screen.
     */
    private boolean isOutofScreen(Actor actor) {
        //判断是否超出屏幕
        tmp = actor.localToStageCoordinates(point.set(0, 0));
        if (tmp.x + actor.getWidth() < 0 ||
                tmp.x > stage.getWidth() ||
                tmp.y > stage.getHeight() ||
                tmp.y + actor.getHeight() < 0) {
            return true;
        }
        return false;
    }

    /**
     * Never for VIP status 1 or pass level below 9. Otherwise the newStart flag forces it; if that
     * is false, it needs 4 hours (14400000 ms) since the last show.
     */
    private boolean needShowBuyVipDialog() {
        if (GameData.getInstance().getVipStatus() == 1) {
            return false;
        }
        if (UserData.getInstance().loadCurrentUser().user.getPassLevel() < 9) {
            return false;
        }
        if (GameHolder.get().getBooleanValue("newStart", false)) {
            return true;
        } else {
            long slastShowVipDialogTime = MiscUtils.getLong(UserData.getInstance().settingsPrefs, "lastShowVipDialogTime", 0L);
            long current = System.currentTimeMillis();
            // For example, 10000000 ms since the last show is under 14400000, so no dialog.
            if (current - slastShowVipDialogTime >= 4 * 60 * 60 * 1000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Due when the newest check-in entry is at least 24 h (86400000 ms) old, or when there are no
     * entries, and the pass level is at least 19.
     */
    private boolean needShowDailyCheckInReward() {
        ActorHolder actorHolder = ActorHolder.getInstance();

        // Starts true, so an empty list, or an entry that fails to parse, counts as due.
        boolean resetTimeInvaild = true;
        try {
            List<String> dailyCheckIns = actorHolder.getDailyCheckIns();
            if (!dailyCheckIns.isEmpty()) {
                String time = dailyCheckIns.get(dailyCheckIns.size() - 1);
                // The last list entry is taken as the newest and parsed with the holder's
                // DateFormat.
                long last_time = ((DateFormat) actorHolder.primary).parse(time).getTime();
                long current_time = new Date().getTime();
                resetTimeInvaild = (current_time - last_time >= 24 * 60 * 60 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resetTimeInvaild && UserData.getInstance().loadCurrentUser().user.getPassLevel() >= 19;
    }

    /**
     * The first-time jigsaw guide applies once at least 5 fragments are owned, no picture is
     * finished, and the guide definition exists.
     */
    private boolean needShowGuideJigsawFirstTime() {
        int fragments = JigsawDataHelper.getInstance().getJigsawFragments();
        int completeCount = JigsawDataHelper.getInstance().getFinishedCount();
        return fragments >= 5 && completeCount == 0 && GuideManager.getInstance().findGuide("jigsaw_first_time") != null;
    }

    /**
     * True only when a guide exists for the key built from UserData's next level.
     */
    private boolean needShowGuideMain() {
        return GuideManager.getInstance().findGuide("main_" + UserData.getInstance().getNextLevel()) != null;
    }

    /**
     * The picture check matters: with a positive pool but no unfinished picture,
     * showIncrJigsawFragments would finish at once and the chain would pick this branch again
     * without end.
     */
    private boolean needShowIncrJigsawFragment() {
        return JigsawDataHelper.getInstance().getTempJigsawFragments() > 0 && getCurrentJigsawPicture() != null;
    }

    /**
     * Only VIP status 1 qualifies. A missing or blank saved date counts as due; otherwise it needs
     * strictly more than 24 h since the stored date.
     */
    private boolean needShowVipDailyReward() {
        if (GameData.getInstance().getVipStatus() != 1) {
            return false;
        }

        boolean resetTimeInvaild = true;
        try {
            GameData gameData = GameData.getInstance();
            // The date string lives in the Preferences held by GameData and is parsed with
            // GameData's DateFormat, the same pair showVipDailyRewardDialog writes with.
            String strCommentTime = MiscUtils.getString((Preferences) gameData.owner, "vipRewardDate", null);
            if (strCommentTime != null && !"".equals(strCommentTime.trim())) {
                long last_time = ((DateFormat) gameData.payload).parse(strCommentTime).getTime();
                long current_time = new Date().getTime();
                // The comparison is strict: exactly 86400000 ms since the last reward is not yet
                // due.
                resetTimeInvaild = (current_time - last_time > 24 * 60 * 60 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in reading or parsing the date counts as not due.
            resetTimeInvaild = false;
        }

        return resetTimeInvaild;
    }

    /**
     * Scrolls so that picture 1's centre sits mid-screen. A centre at 1500 in content coordinates
     * on a 720-wide stage gives scrollTo(780, …). Returns whether that scroll position was
     * non-zero.
     */
    private boolean positionToFirstJigsaw() {
        JigsawPiece picture = stage.getRoot().findActor("jigsawPicture1");
        // Without picture 1 the point starts at (0,0), so the result is minus half the stage
        // width.
        Vector2 local = (picture == null) ? new Vector2(0, 0) : picture.localToAscendantCoordinates(contentGroup, new Vector2(picture.getWidth() / 2, picture.getHeight() / 2));
        local.x -= stage.getWidth() / 2f;
        // Asking pane to show a stage-sized rectangle starting at local.x is what centres the
        // picture horizontally.
        pane.scrollTo(local.x, 0, stage.getWidth(), stage.getHeight());
        return local.x != 0;
    }

    /**
     * Same centring as positionToFirstJigsaw, but for the current unfinished picture.
     * showIncrJigsawFragments uses the result to decide whether to wait for the scroll before
     * flying more fragments.
     */
    private boolean positionY() {
        JigsawPiece picture = getCurrentJigsawPicture();
        Vector2 local = (picture == null) ? new Vector2(0, 0) : picture.localToAscendantCoordinates(contentGroup, new Vector2(picture.getWidth() / 2, picture.getHeight() / 2));
        local.x -= stage.getWidth() / 2f;
        pane.scrollTo(local.x, 0, stage.getWidth(), stage.getHeight());
        return local.x != 0;
    }

    /**
     * Pins the side groups to the top corners and the top bar to the top centre. With a banner
     * showing, the bottom group goes to the stage height ScreenMetrics.scaledHeight, converted
     * into buttonGroup's coordinates; otherwise it sits on the stage bottom.
     */
    private void postProcessUI() {
        GdxUtils.alignActorToStage(ui.leftGroup, stage, Align.topLeft);

        GdxUtils.alignActorToStage(ui.rightGroup, stage, Align.topRight);
        GdxUtils.alignActorToStage(itemsGroup, stage, Align.top);

        //适应安全区域
        if (BannerUtil.isBannerShowing()) {
            Vector2 vec2 = ui.buttonGroup.stageToLocalCoordinates(new Vector2(0, ScreenMetrics.scaledHeight));
            ui.bottomGroup.setY(vec2.y);
        } else {
            GdxUtils.alignActorToStage(ui.bottomGroup, stage, Align.bottom);
        }
    }

    private void refreshAdVisible() {
        super.setShowBannerBg(!BannerUtil.isBannerShowing());
        BannerUtil.setBannerVisible(!BannerUtil.isBannerShowing());
    }

    /**
     * The null check comes before the comparison, so a null beginner-pack value leaves the button
     * as it is.
     */
    private void refreshBeginnerPackButton() {
        SocializeUser user = UserData.getInstance().loadCurrentUser().user;
        if (user.getBeginnerPack() != null && user.getBeginnerPack() == 1) {
            ui.beginnerPack.setVisible(false);
        }

    }

    /**
     * 重新吧按钮定位;
     */
    private void refreshButtonsVisible() {

        // Re-applies the banner offset for the bottom group because the banner may have appeared
        // since postProcessUI ran.
        if (BannerUtil.isBannerShowing()) {
            Vector2 vec2 = ui.buttonGroup.stageToLocalCoordinates(new Vector2(0, ScreenMetrics.scaledHeight));
            ui.bottomGroup.setY(vec2.y);
        }

        SocializeUser user = UserData.getInstance().loadCurrentUser().user;
        List<Actor> list = new ArrayList<>();
        if (user.getBeginnerPack() == null || user.getBeginnerPack() != 1) {
            list.add(ui.beginnerPack);
        }
        //判断用法及是否显示VIP按钮
        if (GameData.getInstance().getVipStatus() == 0) {
            list.add(ui.vip);
            ui.vip.setVisible(true);
        } else {
            ui.vip.setVisible(false);
        }
        list.add(ui.moreGamesGroup);
        ui.moreGamesGroup.setVisible(true);
        // Stacks the listed actors downward from the top of rightGroup with 10 units between them.
        // With height 600 and actors 100, 80 and 90 tall, they land at y 490, 400 and 300. An
        // actor left off the list keeps its old position.
        float y = ui.rightGroup.getHeight();
        float height = 0;
        for (int i = 0; i < list.size(); i++) {
            Actor actor = list.get(i);
            height += actor.getHeight() + 10;
            actor.setY(y - height);
        }
    }

    /**
     * A locked button is left alone, and while it shows a new-level marker the reminder is not
     * touched; the rule for the reminder is in the comment below.
     */
    private void refreshDailyChallengButton() {
        if (!btnDailyChallenge.isUnlocked()) {
            return;
        } else if (!btnDailyChallenge.hasNewLevel()) {
            DailyChallengeManager dailyChallengeInfo = DailyChallengeManager.getInstance();
            int dailyCount = dailyChallengeInfo.getFinishCount();
            int state = dailyChallengeInfo.getChallengeTimes();
            // Remind only in the first round of the day while fewer than 5 levels are finished.
            boolean remind = (state == 0 && dailyCount >= 0 && dailyCount < 5);
            btnDailyChallenge.remindImage.setVisible(remind);
        }
    }

    private void refreshLotteryButton() {
        // isFree mirrors whether a free lottery draw is due.
        btnLottery.isFree = DataHolder2.getInstance().isLotteryDue();
    }

    /**
     * Same gating as the daily-challenge reminder, with PetDataHelper deciding whether the
     * reminder shows.
     */
    private void refreshPetsButton() {
        if (!btnPets.isUnlocked()) {
            return;
        } else if (!btnPets.hasNewLevel()) {
            boolean remind = PetDataHelper.getInstance().checkRemind();
            btnPets.remindImage.setVisible(remind);
        }
    }

    /**
     * Any VIP status other than 1 shows the VIP button.
     */
    private void refreshVipButton() {
        if (GameData.getInstance().getVipStatus() == 1) {
            ui.vip.setVisible(false);
        } else {
            ui.vip.setVisible(true);
        }
    }

    /**
     * Opens the VIP offer and re-enters the chain on close. The two writes after it are what make
     * needShowBuyVipDialog false on that re-entry.
     */
    private void showBuyVipDialog() {
        Runnable closeCallback = new Runnable() {
            @Override
            public void run() {
                checkShowDialogChain();
            }
        };
        ((BuyVipDialog) new BuyVipDialog().build(stage))
                .setCloseCallback(closeCallback);
        // Clears newStart so the forced show happens once, and stores the time that starts the
        // 4-hour wait.
        game.putData("newStart", false);
        UserData userData = UserData.getInstance();
        MiscUtils.putLong(userData.settingsPrefs, "lastShowVipDialogTime", System.currentTimeMillis(), true);
    }

    /**
     * Closing this dialog calls showButtons instead of re-entering the chain, so the chain ends
     * here and the ZalvaVex check does not run on this pass.
     */
    private void showDailyCheckInDalog() {
        SoundManager.playSound("common/sound.button.click");
        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        ((DailyCheckInDialog) new DailyCheckInDialog().build(stage))
                .setCloseCallback(onClose);
    }

    /**
     * Grants 600 coins plus one 30-minute unlimited-life reward in a titled reward dialog; closing
     * it re-enters the chain.
     */
    private void showFirstLoginRewardDialog() {
        SoundManager.playSound("common/sound.button.click");
        final Runnable closeCallback = new Runnable() {
            @Override
            public void run() {
                checkShowDialogChain();
            }
        };

        ArrayList<Reward> rewardList = new ArrayList<>();
        rewardList.add(new Reward(RewardType.coin, 600));
        rewardList.add(new Reward(RewardType.unlimitedLife30Min, 1));

        RewardDialog rewardDialog = new RewardDialog().build(stage);
        String title = LorroLix.localization.d("vstring/title_first_login_reward");
        ((Label) rewardDialog.titleBlock.titleLabel).setText(title);
        ((Group) rewardDialog.titleBlock.titleGroup).setVisible(true);

        rewardDialog.setRewards(rewardList);
        rewardDialog.setCloseCallback(closeCallback);

        // Cleared right after the dialog is built; the chain only re-enters on close, and by then
        // this branch no longer matches.
        firstLoginReward = false;
    }

    /**
     * Spends the pending fragment pool one picture at a time. Each pass takes as many as the
     * current picture still needs and flies them in; when the pool is empty the jigsaw state is
     * submitted and submitCallback runs. Every path ends by running submitCallback when it is
     * non-null.
     */
    private void showIncrJigsawFragments(Runnable submitCallback) {
        int tempJigsawFragments = JigsawDataHelper.getInstance().getTempJigsawFragments();
        if (tempJigsawFragments > 0) {
            JigsawPiece picture = getCurrentJigsawPicture();
            if (picture != null) {
                // The moved count is min(pool, remaining). With a pool of 7 and a picture at 7 of
                // 10, 3 are taken and 4 wait for the next picture.
                int alForcCount = picture.define.getFragments() - picture.define.getCurrFragments();
                int num = tempJigsawFragments > alForcCount ? alForcCount : tempJigsawFragments;
                JigsawDataHelper.getInstance().decrTempJigsawFragments(num);
                showIncrJigsawFragments(picture, num, new Runnable() {
                    @Override
                    public void run() {
                        if (JigsawDataHelper.getInstance().getTempJigsawFragments() > 0) {
                            // By now the per-piece callback has marked this picture done, so
                            // positionY finds the next one. If the pane moved, the next round
                            // waits 0.5 s so the pieces fly to the scrolled position.
                            if (positionY()) {
                                stage.addAction(Actions.delay(0.5f, Actions.run(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                showIncrJigsawFragments(submitCallback);
                                            }
                                        })));
                            } else {
                                showIncrJigsawFragments(submitCallback);
                            }
                        } else {
                            // The pool is empty: the updated jigsaw state is submitted once before
                            // the chain moves on.
                            JigsawSubmitHelper.submitJigsawSystem(JigsawDataHelper.getInstance().getJigsawSystem());
                            if (submitCallback != null) submitCallback.run();
                        }
                    }
                });
            } else {
                if (submitCallback != null) submitCallback.run();
            }
        } else {
            if (submitCallback != null) submitCallback.run();
        }
    }

    /**
     * Opens the lottery dialog; closing it shows the buttons again.
     */
    private void showLotteryDialog() {
        SoundManager.playSound("common/sound.button.click");
        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        LotteryDialog lotteryDialog = new LotteryDialog().build(stage);
        lotteryDialog.setCloseCallback(onClose);
    }

    /**
     * Closing through the close callback shows the buttons and restarts the ZalvaVex flight; the
     * dismiss path only shows the buttons, so the icon stays hidden.
     */
    private void showZalvaVexDialog() {
        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
                ui.zalvaVex.setVisible(true);
                MiscUtils.addPresetAction(ui.zalvaVex, "action_others/ZalvaVexFly");
            }
        };
        Runnable onDismiss = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        LuckyPackDialog zalvaVexDialog = new LuckyPackDialog().build(stage);
        zalvaVexDialog.setCloseCallback(onClose);
        zalvaVexDialog.onDismiss = onDismiss;
    }

    /**
     * Builds the next level's definition with win-streak data added on qualifying weekends and the
     * unlimited-life flag set while its expiry is still ahead. Any exception while reading or
     * setting up is caught and printed, and no dialog opens.
     */
    private void showPassConditionDialog(int level) {
        try {
            LevelDataReaderAgent readerAgent = new LevelDataReaderAgent();
            LevelDataDefinition levelDataDefinition = readerAgent.getLevelData(level);
            // Uses the same level-15-and-weekend test as the Play button, so the plain dialog
            // still carries win-streak data on such days.
            if (MultiTask.getInstance().hasReachedLevel15() && MultiTask.getInstance().isWeekend()) {
                levelDataDefinition.setWinStreak(true);
                levelDataDefinition.setWinStreakLevels(MultiTask.getInstance().getWinStreakLevels());
            }

            // A positive gap between the stored expiry time and now means unlimited life is still
            // running.
            if (UserData.getInstance().getUnlimitedLifeExpireTime() - System.currentTimeMillis() > 0) {
                levelDataDefinition.setUnlimitedLife(true);
            }

            Runnable onClose = new Runnable() {
                @Override
                public void run() {
                    showButtons();
                }
            };
            ((PassConditionDialog) new PassConditionDialog(levelDataDefinition, false).build(stage))
                    .setCloseCallback(onClose);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the saving-coin dialog; closing it shows the buttons again.
     */
    private void showSavingCoinsDialog() {
        SoundManager.playSound("common/sound.button.click");
        Runnable onClose = new Runnable() {
            @Override
            public void run() {
                showButtons();
            }
        };
        SavingCoinDialog savingCoinDialog = new SavingCoinDialog().build(stage);
        savingCoinDialog.setCloseCallback(onClose);
    }

    /**
     * Grants 50 coins, one booster A and one booster B, then stores today's formatted date so
     * needShowVipDailyReward stays false for the next 24 h. Closing the dialog re-enters the
     * chain.
     */
    private void showVipDailyRewardDialog() {
        Runnable closeCallback = new Runnable() {
            @Override
            public void run() {
                checkShowDialogChain();
            }
        };

        // The same three rewards on every grant; only the date write limits how often it happens.
        ArrayList<Reward> rewardList = new ArrayList<>();
        rewardList.add(new Reward(RewardType.coin, 50));
        rewardList.add(new Reward(RewardType.boosterA, 1));
        rewardList.add(new Reward(RewardType.boosterB, 1));


        RewardDialog rewardDialog = new RewardDialog().build(stage);
        String title = LorroLix.localization.d("vstring/vip_daily_reward");
        ((Label) rewardDialog.titleBlock.titleLabel).setText(title);
        ((Group) rewardDialog.titleBlock.titleGroup).setVisible(true);

        rewardDialog.setRewards(rewardList);
        rewardDialog.setCloseCallback(closeCallback);

        GameData gameData = GameData.getInstance();
        String strCommentTime = ((DateFormat) gameData.payload).format(new Date());
        MiscUtils.putString((Preferences) gameData.owner, "vipRewardDate", strCommentTime, true);
    }

    /**
     * Unlike the plain dialog, this one always marks the level as a win-streak level, whatever the
     * day.
     */
    private void showWinStreakDialog(int level) {
        try {
            LevelDataReaderAgent readerAgent = new LevelDataReaderAgent();
            LevelDataDefinition levelDataDefinition = readerAgent.getLevelData(level);
            levelDataDefinition.setWinStreak(true);
            levelDataDefinition.setWinStreakLevels(MultiTask.getInstance().getWinStreakLevels());
            if (UserData.getInstance().getUnlimitedLifeExpireTime() - System.currentTimeMillis() > 0) {
                levelDataDefinition.setUnlimitedLife(true);
            }

            Runnable onClose = new Runnable() {
                @Override
                public void run() {
                    showButtons();
                }
            };
            ((WinStreakDialog) new WinStreakDialog(levelDataDefinition).build(stage))
                    .setCloseCallback(onClose);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flies count piece images from the Play button's centre to the picture's centre, 0.4 s each.
     * For each arrival the stored fragment count and the picture's own count go up by one. The
     * finish runnable runs after all pieces land.
     */
    private void showIncrJigsawFragments(JigsawPiece jigsawPicture, final int count, final Runnable runnable) {
        FlyingObjectsEffect flyingObjectsEffect = new FlyingObjectsEffect(count) {
            @Override
            public Actor getObject() {
                Actor actor = GdxUtils.createImage("jigsawCommon/jigsawPiece");
                // Origin 1 is Align.center, so the 2x scale grows around the image centre.
                actor.setOrigin(1);
                actor.setScale(2f);
                return actor;
            }
        };

        // Both end points are taken in stage coordinates at call time, so the map must already be
        // scrolled to the picture.
        Vector2 startVec = ui.playLevels.localToStageCoordinates(new Vector2(ui.playLevels.getWidth() / 2, ui.playLevels.getHeight() / 2));
        Vector2 endVec = jigsawPicture.localToStageCoordinates(new Vector2(jigsawPicture.getWidth() / 2, jigsawPicture.getHeight() / 2));
        flyingObjectsEffect
                .setStartVec(startVec)
                .setEndVec(endVec)
                .setMoveTime(0.4f);

        flyingObjectsEffect.setPerRunnable(
                new FlyingObjectsEffect.IndexCallback() {
                    @Override
                    public void run(int i) {
                        SoundManager.playSound("common/sound.coin");
                        JigsawDataHelper.getInstance().incrJigsawFragments(1);

                        // The count is updated on arrival, not up front, so a picture at 8 of 10
                        // receiving 2 reaches 9 first and only the second piece triggers the
                        // finish effect.
                        int currFragments = jigsawPicture.define.getCurrFragments() + 1;
                        int fragments = jigsawPicture.define.getFragments();

                        boolean isFinished = (currFragments >= fragments);
                        jigsawPicture.define.setCurrFragments(currFragments);
                        jigsawPicture.refreshState();

                        //完成某个拼图时，播放动画
                        if (isFinished) {
                            // The finish effect pulses the picture's circle image (scale 2, then
                            // 0.8, then 1) and emits "starLight" particles at its centre.
                            Image starImage = (Image) jigsawPicture.widgets.circleImage;
                            starImage.addAction(Actions.sequence(
                                    Actions.delay(0.2f),
                                    Actions.scaleTo(2f, 2f, 0.2f),
                                    Actions.scaleTo(0.8f, 0.8f, 0.3f),
                                    Actions.scaleTo(1f, 1f, 0.4f)
                            ));
                            Vector2 v11 = starImage.localToStageCoordinates(new Vector2(starImage.getWidth() / 2, starImage.getHeight() / 2));
                            StageUtil.addParticleToStage("starLight", v11.x, v11.y, jigsawPicture.getStage());
                            SoundManager.playSound("game/sound.target.finished");
                        }
                    }
                }
        );
        flyingObjectsEffect.setFinishRunnable(runnable);
        getStage().addActor(flyingObjectsEffect);
        flyingObjectsEffect.start();
    }

    /**
     * One map page cloned from a cached section layout. Its slot groups "jigsaw1".."jigsawN"
     * receive the pictures with ids startJigsaw to endJigsaw, and it hides itself while off
     * screen.
     */
    public class MapPage extends Group {

        public int index;
        public int startJigsaw;
        public int endJigsaw;
        public JigsawGroupLoader.GroupInfo pageData;
        /**
         * Starting position set by initMain right after placement.
         */
        public Vector2 vec;

        public MapPage(int index, int startJigsaw, int endJigsaw, JigsawGroupLoader.GroupInfo pageData) {
            this.index = index;
            this.startJigsaw = startJigsaw;
            this.endJigsaw = endJigsaw;
            this.pageData = pageData;

            bindUI();
            initUI();
        }

        /**
         * Opening the jigsaw passes the piece's define in the screen context. From the locked
         * dialog, the pass action opens the next level's pass-condition dialog with the buttons
         * hidden.
         */
        private void addListener(JigsawPiece jigsawPiece) {
            jigsawPiece.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.playSound("common/sound.button.click");
                    // A complete or ready picture opens the jigsaw; any other state shows the locked dialog,
                    // which offers the next level.
                    if (jigsawPiece.state == JigsawPiece.STATE_ALL_COMPLETE || jigsawPiece.state == JigsawPiece.STATE_READY) {
                        // The click animation starts just before the screen change.
                        MiscUtils.addPresetAction(jigsawPiece, "action_others/jigsawPictureAct");
                        GameUtils.goToJigsawScreen(new VMap<>().set("jigsawDefine", jigsawPiece.define));
                    } else {
                        LockedPictureDialog lockedPictureDialog = new LockedPictureDialog().build(getStage());
                        lockedPictureDialog.onPassAction = new Runnable() {
                            @Override
                            public void run() {
                                SoundManager.playSound("common/sound.button.click");
                                hideButtons();
                                int nextLevel = getNextLevel();
                                showPassConditionDialog(nextLevel);
                            }
                        };

                    }
                }
            });
        }

        /**
         * A coming-soon slot only shows a 2-second toast at its top centre.
         */
        private void addListener(ComingSoonPiece comingSoonPiece) {
            comingSoonPiece.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.playSound("common/sound.button.click");

                    Vector2 v2 = comingSoonPiece.localToStageCoordinates(new Vector2(comingSoonPiece.getWidth() / 2, comingSoonPiece.getHeight()));
                    ToastDialogHelper.showToast("vstring/label_comingsoon", v2.x, v2.y, 2, MainScreen.this.stage);
                }
            });
        }

        /**
         * Fills this group with a copy of the cached layout at pageData.path; initUI then looks up
         * its slot children by name.
         */
        private void bindUI() {
            GroupUtil.copyGroupFromCache(this, pageData.path);
        }

        /**
         * Visibility is re-checked every frame because act runs for hidden actors too, which lets
         * a page reappear as soon as it scrolls back into view.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            if (isOutofScreen(this)) {
                setVisible(false);
            } else {
                setVisible(true);
            }
        }

        /**
         * i walks the slot names from 1, j the global picture ids from startJigsaw, and k limits
         * the loop to the layout's slot count. A page for ids 56–62 with 10 slots fills
         * jigsaw1–jigsaw7, and slots 8–10 stay empty.
         */
        private void initUI() {
            List<JigsawDefine> allJigsawDefines = JigsawDataHelper.getInstance().getAllJigsawDefines();

            for (int i = 1, j = startJigsaw, k = 0; k < pageData.childCount; i++, j++, k++) {
                if (j > endJigsaw) {
                    break;
                }
                Group children = this.findActor("jigsaw" + i);

                // Id 62 is the last map slot and always gets a coming-soon piece instead of a
                // picture.
                if (j == 62) {
                    ComingSoonPiece comingSoonPiece = new ComingSoonPiece();

                    comingSoonPiece.setName("jigsawPicture" + j);
                    children.addActor(comingSoonPiece);
                    GdxUtils.centerInParent(comingSoonPiece);
                    addListener(comingSoonPiece);
                } else {
                    JigsawDefine ttt = JigsawDataHelper.findJigsawDefine(allJigsawDefines, j);
                    JigsawPiece jigsawPicture = new JigsawPiece(ttt);
                    ((Group) jigsawPicture.widgets.stateGroup).setVisible(false);
                    jigsawPicture.setName("jigsawPicture" + j);
                    children.addActor(jigsawPicture);
                    GdxUtils.centerInParent(jigsawPicture);

                    addListener(jigsawPicture);

                }
            }
        }

    }
}
