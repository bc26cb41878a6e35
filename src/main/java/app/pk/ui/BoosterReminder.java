/*
 * Shows a booster countdown: the constructor loads the "boosterRunningReminder" layout, shows the
 * booster's image and the starting count, then queues one action sequence. Each second a
 * BoosterTickAction lowers count and refreshes the label. After count ticks, a CallbackRunner
 * calls onFinish and the group removes itself from its parent.
 */
package app.pk.ui;

import app.bridge.DataHolder2;
import app.util.GdxUtils;
import app.util.GroupUtil;

import cn.lorrolix.pk.core.entity.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class BoosterReminder extends Group {

    /**
     * 道具类型
     */
    public BoosterType boosterType;
    /**
     * The constructor casts first to Label and second to Image, so the layout must bind actors of
     * those types.
     */
    public DataHolder2 widgets = new DataHolder2(2);

    /**
     * Remaining seconds shown on the label; BoosterTickAction decrements it.
     */
    public int count;

    public Runnable onFinish;

    public BoosterReminder(BoosterType boosterType,int count,Runnable onFinish) {
        this.boosterType = boosterType;
        this.count = count;
        this.onFinish = onFinish;
        // The layout must be copied before bindActors, or there are no child actors to bind.
        GroupUtil.copyGroupFromLoader(this, "boosterRunningReminder");
        widgets.bindActors(this);

        ((Image) widgets.second).setDrawable(GdxUtils.getRegionDrawable(boosterType.image));
        ((Label) widgets.first).setText(count);

        //倒计时的时候减1
        RunnableAction subCommand = Actions.run(new BoosterTickAction(this));

        //监听倒计时到0的时候，需要执行的回调
        RunnableAction callback = Actions.run(new CallbackRunner(this));

        // The repeat count is read once here, so later changes to count alter the label but not
        // the number of ticks. For example, count 3 shows 2, 1 and 0 one second apart, then runs
        // the callback and removal; count 0 skips straight to the callback.
        addAction(Actions.sequence(
                Actions.repeat(count, Actions.sequence(Actions.delay(1f), subCommand)),
                callback,
                Actions.removeActor()
                ));
    }

}
