/*
 * Runs guide sequences one step at a time on top of a root group supplied by the caller.
 * getInstance loads the guide map from the shared GuideConfig. startInGroup picks an eligible
 * sequence through findGuide and findValidGuide, then runNextStep schedules each step as a
 * GuideStepRunner after that step's delay, giving it a continuation that calls runNextStep again.
 * When the steps run out, finishGuide persists progress and the caller's onFinish runs. The
 * listener classes share the public fields rootGroup, guideGroup, tempPoint and dragHit, and
 * activeGuideName blocks a second guide while one is running.
 */
package app.guide;

import app.bridge.UserData;
import app.guide.util.GameUtils;
import app.screen.ScreenMetrics;
import app.util.MiscUtils;
import app.util.StringUtils;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;

import java.util.Map;

import app.guide.model.GuideSequence;
import app.guide.model.GuideStep;

/**
 * 引导管理器
 * 负责管理游戏中的引导流程
 */
/**
 * 游戏引导核心管理器（单例模式）
 * 主要职责：
 * 1. 加载/构建引导配置
 * 2. 根据引导ID启动对应引导序列
 * 3. 创建引导遮罩和提示界面
 * 4. 管理触摸事件转发
 */
public class GuideManager {
    /**
     * Created lazily by getInstance, and every call to getInstance also refreshes its guide map.
     */
    public static GuideManager instance;
    /**
     * Root passed to the latest start call. Step actions are scheduled on it, and each step's
     * overlay is added to it.
     */
    public Group rootGroup;
    /**
     * Overlay of the step currently shown. GuideStepRunner replaces it for each step, and the
     * completion listeners remove it from the stage.
     */
    public Group guideGroup;
    public Map<String, GuideSequence> guides;
    /**
     * 当前正在播放的引导名称（用于互斥控制）
     */
    public String activeGuideName;

    /**
     * Scratch vector reused by forwardEvent and by every listener for coordinate conversion. Its
     * contents are only meaningful until the next conversion.
     */
    public Vector2 tempPoint = new Vector2();
    public boolean locked = false;
    /**
     * dragToDrag 拖动过程中是否经过了目标
     */
    public boolean dragHit = false;

    public static synchronized GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        String resId = "guides.xml";
        GuideConfig config;
        // The config is built once under the GuideConfig class lock, and later calls reuse its
        // map.
        synchronized (GuideConfig.class) {
            if (GuideConfig.instance == null) {
                GuideConfig created = new GuideConfig();
                GuideConfig.instance = created;
                created.guides = created.getGuides(resId);
            }
            config = GuideConfig.instance;
        }
        // Reassigned on every call, so the manager always uses the config's current map.
        instance.guides = config.guides;
        return instance;
    }

    public boolean start(String guideIdentifier, Group rootGroup, Runnable onFinish) {
        return startInGroup(guideIdentifier, rootGroup, onFinish, null);
    }

    public boolean startInGroup(String guideIdentifier, Group rootGroup, Runnable onFinish, Map<String, Runnable> controlCliqueMap) {
        // Without a root nothing can be shown, so the caller's continuation runs immediately and
        // false is returned. The same happens below when no guide qualifies.
        if (rootGroup == null) {
            if (onFinish != null) onFinish.run();
            return false;
        }
        this.rootGroup = rootGroup;
        GuideSequence guide = findGuide(guideIdentifier);
        if (guide == null) {
            if (onFinish != null) onFinish.run();
            return false;
        }
        // Stored on the shared sequence object, replacing whatever an earlier start left there.
        // GuideStepRunner looks up callbacks by each step's callbackKey.
        guide.onFinish = onFinish;
        guide.callbacks = controlCliqueMap;
        activeGuideName = guideIdentifier;
        // Returns true when a step was scheduled. It returns false when the sequence had no steps
        // left, in which case the sequence has already been finished and onFinish has run.
        return runNextStep(guide);
    }

    public final GuideSequence findGuide(String guideIdentifier) {
        // Only one guide may run at a time, so every lookup fails while activeGuideName is set.
        if (activeGuideName != null) {
            return null;
        }
        GuideSequence guide = findValidGuide(guideIdentifier);
        if (guide == null) {
            // The fallback name carries the stored round. For example, identifier "shop" with a
            // guideSeq of 2 looks up "shop_2".
            int currentRound = MiscUtils.getInt(UserData.getInstance().settingsPrefs, "guideSeq", 0);
            guide = findValidGuide(guideIdentifier + "_" + currentRound);
        }
        return guide;
    }

    public final GuideSequence findValidGuide(String guideIdentifier) {
        // 直接获取引导序列
        GuideSequence guide = guides.get(guideIdentifier);
        // 检查引导序列是否有效和状态条件是否满足
        if (guide == null) {
            return null;
        }
        // A condition key overrides triggerType entirely.
        String conditionKey = guide.condition;
        if (conditionKey != null) {
            return GameUtils.checkGuide(conditionKey) ? guide : null;
        }
        // 默认条件
        switch (guide.triggerType) {
            case 0:
                return guide;
            case -1:
                // 一次性引导，只有在标志未被设置时才返回引导序列
                return UserData.getInstance().getBoolean(guide.name, false) ? null : guide;
            default:
                // 其他负数总是返回引导序列
                if (guide.triggerType < 0) {
                    return guide;
                }
                // 对于正数，检查 seq 是否大于当前 seq
                int currentSeq = MiscUtils.getInt(UserData.getInstance().settingsPrefs, "guideSeq", 0);
                // Example: with a stored guideSeq of 3, a guide with triggerType 4 is returned and
                // one with 3 is not. Finishing the first stores 4, so it is not returned again.
                return guide.triggerType > currentSeq ? guide : null;
        }
    }

    /**
     * Splits the design screen into four bands around the hole: a full-width band above, a
     * full-width band below, and left and right strips at the hole's height. For a 720x1280 design
     * and a hole of (100, 200, 50, 40), the bands are (0, 240, 720, 1040), (0, 0, 720, 200), (0,
     * 200, 100, 40) and (150, 200, 570, 40). Sizes come out negative if the hole reaches past the
     * screen.
     */
    public final Rectangle[] createMaskRects(Rectangle hole) {
        return new Rectangle[]{
                new Rectangle(0, hole.y + hole.height, ScreenMetrics.designWidth, ScreenMetrics.designHeight - (hole.y + hole.height)),
                new Rectangle(0, 0, ScreenMetrics.designWidth, hole.y),
                new Rectangle(0, hole.y, hole.x, hole.height),
                new Rectangle(hole.x + hole.width, hole.y, ScreenMetrics.designWidth - (hole.x + hole.width), hole.height)
        };
    }

    /**
     * After 0.2 seconds, if the step's condition holds (its after-check hook then runs), removes
     * the guide layer and runs callback; otherwise the guide stays up for another attempt.
     */
    public final void finishStepLater(final GuideStep step, final Runnable callback) {
        // The check runs on a later frame, after the current touch, including its forwarded copy
        // to the real target, has been fully dispatched.
        rootGroup.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (step.condition == null || GameUtils.checkGuide(step.condition)) {
                    if (step.condition != null) {
                        GameUtils.runAfterCheck(step.condition);
                    }
                    guideGroup.remove();
                    if (callback != null) callback.run();
                }
            }
        })));
    }

    /**
     * Records completion by triggerType. A -1 guide stores its name flag, and a positive guide
     * stores its triggerType as the new guideSeq. A 0 guide only resets stepIndex, so it replays
     * from its first step next time. Other negative values record nothing.
     */
    public final void finishGuide(GuideSequence guide) {
        // 设置引导完成标志
        if (guide.triggerType == -1) {
            // 一次性引导
            MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, guide.name, true, true);
        } else if (guide.triggerType > 0) {
            // 顺序引导
            MiscUtils.putInt(UserData.getInstance().settingsPrefs, "guideSeq", guide.triggerType, true);
        } else if (guide.triggerType == 0) {
            // 循环引导
            guide.stepIndex = 0;
        }
        // The sequence-level condition's after-check hook runs whenever the sequence has a
        // condition, whichever triggerType branch was taken.
        if (guide.condition != null) {
            GameUtils.runAfterCheck(guide.condition);
        }
    }

    public final boolean runNextStep(GuideSequence guide) {
        // An index past the last step means the sequence is complete. For example, with three
        // steps, the calls at stepIndex 0, 1 and 2 schedule steps and the call at 3 finishes.
        if (guide.stepIndex >= guide.steps.size()) {
            finishGuide(guide);
            if (guide.onFinish != null) {
                guide.onFinish.run();
            }
            activeGuideName = null;
            return false;
        }
        GuideStep step = guide.steps.get(guide.stepIndex);
        // The index is advanced before scheduling, so the next call picks the following step even
        // though this one has not run yet.
        guide.stepIndex = guide.stepIndex + 1;
        Runnable next = new Runnable() {
            @Override
            public void run() {
                runNextStep(guide);
            }
        };
        GuideStepRunner runner = new GuideStepRunner(GuideManager.this, guide, step, next);
        VScreen currentScreen = GameHolder.get().getCurrScreen();
        if (currentScreen != null) {
            // Touch stays off during step.delay, and GuideStepRunner turns it back on when the
            // step starts.
            currentScreen.setCanTouch(false);
        }
        rootGroup.addAction(Actions.delay(step.delay, Actions.run(runner)));
        return true;
    }

    public final Actor findTargetActor(String targetExpression) {
        // A null or empty name yields null. Otherwise the current screen must exist, since it is
        // used without a check.
        if (!StringUtils.isNotEmpty(targetExpression)) {
            return null;
        }
        VScreen currentScreen = GameHolder.get().getCurrScreen();
        return currentScreen.findActor(targetExpression);
    }

    public static void forwardEvent(GuideManager manager, Event event, Actor target) {
        // Copies the input event into a pooled InputEvent and fires it on the target, so the real
        // actor's listeners react to a touch that landed on the overlay. Non-input events and a
        // null target are ignored.
        if (target != null && event instanceof InputEvent) {
            InputEvent input = (InputEvent) event;
            InputEvent forwarded = Pools.obtain(InputEvent.class);
            forwarded.setType(input.getType());
            // The stage must be copied because, when a listener handles a touchDown, scene2d
            // registers its touch focus through the event's stage.
            forwarded.setStage(input.getStage());
            forwarded.setStageX(input.getStageX());
            forwarded.setStageY(input.getStageY());
            forwarded.setPointer(input.getPointer());
            forwarded.setButton(input.getButton());
            // A touchDown goes, as the stage sends it, to the actor under the pointer inside the
            // target (an item of a group), whose listeners then keep the touch focus.
            Actor receiver = target;
            if (input.getType() == InputEvent.Type.touchDown) {
                target.stageToLocalCoordinates(manager.tempPoint.set(input.getStageX(), input.getStageY()));
                Actor hit = target.hit(manager.tempPoint.x, manager.tempPoint.y, true);
                if (hit != null) receiver = hit;
            }
            receiver.fire(forwarded);
            // The event is returned to the pool right after dispatch, so listeners must not keep a
            // reference to it.
            Pools.free(forwarded);
        }
    }
}
