/*
 * Shows one guide step. It resolves the step's target names on the current screen, and for the
 * click, longPress, drag, dragTo and dragToDrag types it builds a new overlay: four mask bands
 * around a padded hole over the first target, a hole actor, the text panel, an optional animated
 * finger, and the skip and confirm buttons. The hole actor gets one listener that forwards touches
 * to the real target or targets, and a type-specific listener that later removes the overlay and
 * calls onFinish to advance the sequence. Touch is then re-enabled and the step's keyed callback,
 * if any, runs.
 */
package app.guide;

import app.anim.OrbitAction;
import app.guide.util.GameUtils;
import app.screen.ScreenMetrics;
import app.util.DistanceUtil;
import app.util.GdxUtils;
import app.util.StringUtils;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelegateAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.guide.model.GuideSequence;
import app.guide.model.GuideStep;

public class GuideStepRunner implements Runnable {
    public final GuideManager manager;
    public final GuideSequence guide;
    public final GuideStep step;
    /**
     * Continuation supplied by runNextStep. It is only handed to the completion listener and is
     * never called here directly.
     */
    public final Runnable onFinish;

    public GuideStepRunner(GuideManager manager, GuideSequence guide, GuideStep step, Runnable onFinish) {
        this.manager = manager;
        this.guide = guide;
        this.step = step;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        String targetNames = step.targetNames;
        List<Actor> targets;
        // A null or empty name list leaves targets null. Like an empty list below, this means no
        // overlay and no completion listener are added, so onFinish is not reached from this
        // runner.
        if (!StringUtils.isNotEmpty(targetNames)) {
            targets = null;
        } else {
            // 目标名称可以用逗号分隔多个
            targets = new ArrayList<>();
            if (targetNames != null) {
                // The current screen is used without a null check whenever names are given.
                VScreen screen = GameHolder.get().getCurrScreen();
                String[] names;
                if (targetNames.contains(",")) {
                    // Names are not trimmed, so "a, b" looks up " b" with its leading space.
                    names = targetNames.split(",");
                } else {
                    names = new String[]{targetNames};
                }
                for (String name : names) {
                    Actor found = screen.findActor(name);
                    // Names with no matching actor are dropped. Order is kept, so the first actor
                    // found defines the hole and has priority in multi-target hit tests.
                    if (found != null) {
                        targets.add(found);
                    }
                }
            }
        }
        // 只有找到有效目标时才创建引导组和添加交互监听器
        showGuide:
        if (targets != null && !targets.isEmpty()) {
            // Only the first target shapes the hole. Other targets can receive touches only
            // through the hole area, because the listeners sit on the hole actor.
            Actor target = targets.get(0);
            // Stage position of the target's local origin, which is its bottom-left corner.
            Vector2 pos = target.localToStageCoordinates(new Vector2());
            float padding = 20;
            // The hole extends past the target by the step's per-side margins plus 20 on every
            // side. Example: a target at stage (100, 200), size 80x60, with all margins 0 gives a
            // hole of (80, 180, 120, 100).
            float hx = pos.x - step.left - padding;
            float hy = pos.y - step.bottom - padding;
            float hw = target.getWidth() + step.left + step.right + padding * 2;
            float hh = target.getHeight() + step.top + step.bottom + padding * 2;
            // A fresh group is created for each step. The previous step's group was removed before
            // its callback scheduled this step.
            manager.guideGroup = new Group();
            // A. 创建背景遮罩
            Actor maskBg;
            if ("click".equals(step.type)|| "longPress".equals(step.type)) {
                Group mask = manager.guideGroup;
                for (Rectangle it : manager.createMaskRects(new Rectangle(hx, hy, hw, hh))) {
                    // Bands at 75% black dim everything outside the hole.
                    Actor m = GdxUtils.createColorImage(new Color(0, 0, 0, 0.75f), 100, 100);
                    m.setBounds(it.x, it.y, it.width, it.height);
                    mask.addActor(m);
                }
                // For these types the hole actor comes from GameUtils.findActor and is resized to
                // the hole. Every listener for the step is attached to it.
                maskBg = GameUtils.findActor("grayBgFrame");
                maskBg.setBounds(hx, hy, hw, hh);
                manager.guideGroup.addActor(maskBg);
            } else if ("drag".equals(step.type)|| "dragTo".equals(step.type)|| "dragToDrag".equals(step.type)) {
                // 拖动类型：使用透明遮罩
                Group mask = manager.guideGroup;
                for (Rectangle it : manager.createMaskRects(new Rectangle(hx, hy, hw, hh))) {
                    // Fully transparent bands keep the scene visible during drag steps while still
                    // covering the area outside the hole.
                    Actor m = GdxUtils.createColorImage(new Color(0, 0, 0, 0), 100, 100);
                    m.setBounds(it.x, it.y, it.width, it.height);
                    mask.addActor(m);
                }
                maskBg = GdxUtils.createColorImage(new Color(0, 0, 0, 0), 100, 100);
                maskBg.setBounds(hx, hy, hw, hh);
                manager.guideGroup.addActor(maskBg);
            } else {
                // 其他类型不显示遮罩、提示和监听器
                break showGuide;
            }

            // Shared text panel, found by name and type. It is positioned again for each step and
            // added to the new group.
            Group text = GameUtils.findActorOfType("guide", Group.class);
            float textY;
            // Example with target y 200, height 60 and margins 0: an offset of 30 gives y 290,
            // while an offset of -10 with a 100-high panel gives 200 - 100 - 10 = 90. An offset of
            // 0 selects the position below.
            if (step.textOffsetY > 0) {
                // 当偏移量 > 0 时，在目标上方显示
                textY = pos.y + target.getHeight() + step.top + step.textOffsetY;
            } else {
                // 默认在目标下方显示，并应用负偏移量
                textY = pos.y - text.getHeight() - step.bottom + step.textOffsetY;
            }
            // Centred horizontally on the design width, independent of the target's x.
            text.setPosition(ScreenMetrics.designWidth / 2.0f - text.getWidth() / 2, textY);
            Label guideText = text.findActor("textLabel");
            guideText.setText(LorroLix.localization.d((step.text)));
            manager.guideGroup.addActor(text);

            if (step.showFinger) {
                if ("click".equals(step.type)) {
                    Actor finger = GameUtils.findActor("fingerClick");
                    finger.setTouchable(Touchable.disabled);
                    float fingerX = pos.x + target.getWidth() / 2 + step.fingerOffsetX;
                    // Subtracting the finger's height puts the top of the finger image at the
                    // target's centre, shifted by the configured offsets.
                    float fingerY = pos.y + target.getHeight() / 2 - finger.getHeight() + step.fingerOffsetY;
                    finger.setPosition(fingerX, fingerY);
                    // Endless blink that fades out over 1 s and then back in over 1 s.
                    finger.addAction(Actions.forever(Actions.sequence(
                            Actions.alpha(0, 1),
                            Actions.alpha(1, 1))));
                    manager.guideGroup.addActor(finger);
                } else if ("drag".equals(step.type)) {
                    Actor finger = GameUtils.findActor("finger");
                    finger.setTouchable(Touchable.disabled);
                    float startX = pos.x + target.getWidth() / 2 + step.fingerOffsetX;
                    float startY = pos.y + target.getHeight() / 2 - finger.getHeight() + step.fingerOffsetY;
                    finger.setPosition(startX, startY);
                    float speed = 200f;
                    // Duration from DistanceUtil for the full drag vector at speed 200.
                    float move1Duration = DistanceUtil.calculateDuration(0, 0, step.dragDeltaX, step.dragDeltaY, speed);
                    // Moves back half the vector, forward the whole vector, then back half again,
                    // so each loop ends where it started.
                    finger.addAction(Actions.forever(Actions.sequence(
                            Actions.moveBy((-step.dragDeltaX / 2), (-step.dragDeltaY / 2), move1Duration / 2),
                            Actions.moveBy(step.dragDeltaX, step.dragDeltaY, move1Duration),
                            Actions.moveBy((-step.dragDeltaX / 2), (-step.dragDeltaY / 2), move1Duration)
                    )));
                    manager.guideGroup.addActor(finger);
                } else if ("dragTo".equals(step.type) || "dragToDrag".equals(step.type)) {
                    Actor finger = GameUtils.findActor("finger");
                    finger.setTouchable(Touchable.disabled);
                    float startX = pos.x + target.getWidth() / 2 + step.fingerOffsetX;
                    float startY = pos.y + target.getHeight() / 2 - finger.getHeight() + step.fingerOffsetY;
                    finger.setPosition(startX, startY);
                    Actor goal = manager.findTargetActor(step.dragTargetName);
                    // The finger joins the overlay only when the drag target is found.
                    if (goal != null) {
                        // Stage coordinates of the goal's centre, used as the finger's destination
                        // and as the orbit centre.
                        Vector2 gpos = goal.localToStageCoordinates(new Vector2(goal.getWidth() / 2, goal.getHeight() / 2));
                        float moveToSpeed = 500f;
                        // Travel time from the finger's start position to the goal at speed 500.
                        float moto = DistanceUtil.calculateDuration(startX, startY, gpos.x, gpos.y, moveToSpeed);
                        // 如果椭圆两轴稍大（>0）则执行两次椭圆动画，否则执行拖动效果
                        DelegateAction secondStage;
                        if (step.dragDeltaX > 0 && step.dragDeltaY > 0) {
                            // 两轴都较大 -> 椭圆动画一次动画长度为原来的3倍
                            float origMove = DistanceUtil.calculateDuration(0, 0, step.dragDeltaX, step.dragDeltaY, 500f);
                            float duration = origMove * 3f;
                            float cx = gpos.x;
                            float cy = gpos.y;
                            float rx = step.dragDeltaX / 2f;
                            float ry = step.dragDeltaX / 2f;
                            // Obtained from the action pool, like the other Actions helpers.
                            OrbitAction orbit = Actions.action(OrbitAction.class);
                            orbit.center = new Vector2(cx, cy);
                            orbit.radiusX = rx;
                            orbit.radiusY = ry;
                            orbit.setDuration(duration);
                            secondStage = Actions.repeat(2, orbit);
                        } else if (step.dragDeltaX > 0 || step.dragDeltaY > 0) {
                            // 直线拖动两次
                            float moveDuration = DistanceUtil.calculateDuration(0, 0, step.dragDeltaX, step.dragDeltaY, 500f);
                            // Same back, forward, back pattern as the drag finger with zero net
                            // movement, here with half-time ends and played twice.
                            MoveByAction move1 = Actions.moveBy((-step.dragDeltaX / 2), (-step.dragDeltaY / 2), moveDuration / 2);
                            MoveByAction move2 = Actions.moveBy(step.dragDeltaX, step.dragDeltaY, moveDuration);
                            MoveByAction move3 = Actions.moveBy((-step.dragDeltaX / 2), (-step.dragDeltaY / 2), moveDuration / 2);
                            SequenceAction seq = Actions.sequence(move1, move2, move3);
                            secondStage = Actions.repeat(2, seq);
                        } else {
                            // 没有ΔX/ΔY时只短暂停顿
                            secondStage = Actions.delay(0.1f);
                        }
                        // Each loop is a short pause, a glide to the goal centre, the second
                        // stage, then hide, jump back to the start and show again, so the return
                        // is never seen.
                        finger.addAction(Actions.forever(Actions.sequence(
                                Actions.delay(0.2f),
                                Actions.moveToAligned(gpos.x, gpos.y, Align.center, moto),
                                secondStage,
                                Actions.visible(false),
                                Actions.moveTo(startX, startY),
                                Actions.visible(true))));
                        manager.guideGroup.addActor(finger);
                    }
                }
            }
            // Group.findActor searches all descendants, so both buttons must exist among the
            // actors just added; they are used without a null check.
            Actor skipBtn = manager.guideGroup.findActor("skip");
            if (step.showSkip) {
                skipBtn.setVisible(true);
                // Either button ends the entire sequence through GuideClickListener instead of
                // advancing to the next step.
                skipBtn.addListener(new GuideClickListener(manager, guide));
            } else {
                skipBtn.setVisible(false);
            }
            Actor confirmBtn = manager.guideGroup.findActor("confirm");
            if (step.showConfirm) {
                confirmBtn.setVisible(true);
                confirmBtn.addListener(new GuideClickListener(manager, guide));
            } else {
                confirmBtn.setVisible(false);
            }
            // Added last to the root, so the overlay draws above the scene and is hit-tested
            // before it.
            manager.rootGroup.addActor(manager.guideGroup);
            // The forwarding listener is added before the completion listener, and scene2d
            // notifies listeners in the order they were added, so the real target sees each touch
            // first.
            if (targets.size() == 1) {
                Actor realTarget = targets.get(0);
                maskBg.addListener(new GuideForwardListener(manager, realTarget));
            } else if (targets.size() > 1) {
                maskBg.addListener(new GuideMultiTargetListener(manager, maskBg, targets));
            }
            // Each type's listener calls onFinish once the gesture and the step's condition are
            // satisfied, which is how the sequence advances.
            if ("click".equals(step.type)) {
                maskBg.addListener(new GuideTapListener(manager, step, onFinish));
            } else if ("longPress".equals(step.type)) {
                maskBg.addListener(new GuideLongPressListener(manager, step, onFinish));
            } else if ("drag".equals(step.type)) {
                maskBg.addListener(new GuideDragStartListener(manager, step, onFinish));
            } else if ("dragTo".equals(step.type)) {
                maskBg.addListener(new GuideDragToListener(manager, step, maskBg, onFinish));
            } else if ("dragToDrag".equals(step.type)) {
                maskBg.addListener(new GuideDragListener(manager, step, maskBg, onFinish));
            }
        }
        // Runs whether or not an overlay was built, including for unknown step types, balancing
        // the setCanTouch(false) call in runNextStep.
        VScreen currentScreen = GameHolder.get().getCurrScreen();
        if (currentScreen != null) {
            currentScreen.setCanTouch(true);
        }
        // 当步骤配置了回调键时，尝试从 guide.callbacks（传入的控制表）中查找并执行。
        if (step.callbackKey != null) {
            // The map is the one given to startInGroup, and a missing map or key skips the
            // callback. It runs as the step starts, not when the step completes.
            Map<String, Runnable> callbacks = guide.callbacks;
            Runnable cb = null;
            if (callbacks != null) {
                cb = callbacks.get(step.callbackKey);
            }
            if (cb != null) {
                cb.run();
            }
        }
    }
}
