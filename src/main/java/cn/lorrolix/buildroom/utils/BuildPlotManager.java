/*
 * Plays a build step's plot lines one at a time as click-to-dismiss overlays on a caller's group.
 * start checks the input and stores the parent group and finish callback, then show pops the first
 * plot and schedules it after its delay. showUI builds the overlay from shared UI templates and
 * fades it in, and a click on the dialogue or the background fades it out and calls show again for
 * the next plot. When the list runs out, or the skip label is clicked, the finish callback runs;
 * storyGroup, parentGroup and finishRunnable are shared by all of these steps.
 */
package cn.lorrolix.buildroom.utils;

import app.guide.util.GameUtils;
import app.screen.ScreenMetrics;
import app.util.GdxUtils;

import cn.lorrolix.buildroom.entities.BuildRoleDefine;
import cn.lorrolix.buildroom.entities.BuildStepDefine;
import cn.lorrolix.buildroom.entities.Plot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;


public class BuildPlotManager {
    private static BuildPlotManager instance;

    /**
     * Synchronized so concurrent first calls create a single instance; because every caller shares
     * it, a second start replaces the parent group and finish callback of a sequence still
     * running.
     */
    public synchronized static BuildPlotManager getInstance() {
        if (instance == null) {
            instance = new BuildPlotManager();
        }
        return instance;
    }

    /**
     * Overlay currently on screen; showUI replaces it for every plot, and the click listeners read
     * it when the click happens.
     */
    private Group storyGroup;
    private Group parentGroup;
    private Runnable finishRunnable;

    private BuildPlotManager() {
    }

    /**
     * A click fades the current overlay out over 0.1 s, then runs the callback, then removes the
     * overlay; the callback therefore runs while the old overlay is still attached.
     */
    private void bindListener(Actor actor, final Runnable callback) {
        actor.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                storyGroup.addAction(Actions.sequence(Actions.alpha(0f, .1f),
                        Actions.run(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.run();
                                }
                            }
                        }),
                        Actions.removeActor()));
            }
        });
    }

    /**
     * Skip removes the overlay at once, without a fade, and runs the finish callback a single
     * time, clearing it so further clicks do nothing more; plots still in the list are left there.
     */
    private void bindSkipListener(Label label) {
        label.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (storyGroup != null) {
                    storyGroup.remove();
                }
                if (finishRunnable != null) {
                    finishRunnable.run();
                    finishRunnable = null;
                }
            }
        });
    }

    private Actor getCoverBg() {
        return GameUtils.findActor("storyCoverBg");
    }

    /**
     * Looks up the group named by plot.getUi() and expects children named role, nameLabel and
     * textLabel. When no role matches, the group comes back with whatever image and text it
     * already had.
     */
    private Group getDialogueGroup(BuildStepDefine stepDefine, Plot plot) {
        Group group = GameUtils.findActorOfType(plot.getUi(), Group.class);
        Image role = (Image) group.findActor("role");
        Label nameLabel = (Label) group.findActor("nameLabel");
        Label textLabel = (Label) group.findActor("textLabel");

        BuildRoleDefine roleDefine = getRole(stepDefine, plot);
        if (roleDefine != null) {
            role.setDrawable(GdxUtils.getRegionDrawable(roleDefine.getImage()));
            nameLabel.setVisible(false);
            textLabel.setText(LorroLix.localization.d(plot.getKey()));
        }
        return group;
    }

    /**
     * Linear scan of the owning room's roles; returns the first whose id equals the plot's role,
     * or null when none does.
     */
    private BuildRoleDefine getRole(BuildStepDefine stepDefine, Plot plot) {
        for (BuildRoleDefine buildRoleDefine : stepDefine.getBuildRoomDefine().getRoleDefines()) {
            if (buildRoleDefine.getId().equals(plot.getRole())) {
                return buildRoleDefine;
            }
        }
        return null;
    }

    /**
     * Takes the first plot off the list and passes a callback that calls this method again, so
     * each dismissal shows the next plot. With the list empty it runs the finish callback instead;
     * it returns true only when a plot was scheduled.
     */
    private boolean show(final BuildStepDefine stepDefine) {
        if (stepDefine.getPlots().size() > 0) {
            final Plot plot = stepDefine.getPlots().remove(0);
            show(stepDefine, plot, new Runnable() {
                public void run() {
                    BuildPlotManager.this.show(stepDefine);
                }
            });
            return true;
        } else {
            if (finishRunnable != null) {
                finishRunnable.run();
            }
            return false;
        }
    }

    private void showUI(final BuildStepDefine stepDefine, final Plot plot, final Runnable callback) {
        storyGroup = new Group();
        storyGroup.setSize(ScreenMetrics.designWidth, ScreenMetrics.designHeight);
        // Transparent full-screen image, so clicks outside the dialogue also dismiss the overlay.
        Actor bgActor = GdxUtils.createColorImage(Color.CLEAR, 100, 100);
        bgActor.setSize(ScreenMetrics.designWidth, ScreenMetrics.designHeight);
        storyGroup.addActor(bgActor);

        Group dialogueGroup = getDialogueGroup(stepDefine, plot);
        if (plot.isShowCoverBg()) {
            Actor coverBgTop = getCoverBg();
            Actor coverBgBottom = getCoverBg();
            // Centred horizontally, the top cover sits flush with the top edge and the bottom one
            // at y 0; e.g. a 720-wide group with a 600-wide cover gives x = 60.
            coverBgTop.setPosition(storyGroup.getWidth() / 2f - coverBgTop.getWidth() / 2f, storyGroup.getHeight() - coverBgTop.getHeight());
            coverBgBottom.setPosition(storyGroup.getWidth() / 2f - coverBgBottom.getWidth() / 2f, 0);
            storyGroup.addActor(coverBgTop);
            storyGroup.addActor(coverBgBottom);
        }
        dialogueGroup.setPosition(storyGroup.getWidth() / 2f - dialogueGroup.getWidth() / 2f, 0);
        storyGroup.addActor(dialogueGroup);

        if (plot.isCanSkip()) {
            Label skipLabel = GameUtils.findActorOfType("storySkipLabel", Label.class);
            // Puts the skip label's top-right corner 20 units in from the top-right corner of the
            // design area.
            skipLabel.setPosition(ScreenMetrics.designWidth - skipLabel.getWidth() - 20, ScreenMetrics.designHeight - skipLabel.getHeight() - 20);
            storyGroup.addActor(skipLabel);
            bindSkipListener(skipLabel);
        }

        parentGroup.addActor(storyGroup);

        storyGroup.setColor(Color.CLEAR);
        // Starts transparent and raises alpha to 1 over 0.1 s, the same time the dismissal fade
        // takes.
        storyGroup.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, .1f)));

        bindListener(dialogueGroup, callback);
        bindListener(bgActor, callback);
    }

    /**
     * Runs the finish callback at once and returns false when there is no parent, step or plot to
     * show; otherwise it stores the parent and callback for the whole sequence and returns true.
     */
    public boolean start(BuildStepDefine stepDefine, Group parentGroup, Runnable finishRunnable) {
        if (parentGroup == null || stepDefine == null || stepDefine.getPlots() == null || stepDefine.getPlots().isEmpty()) {
            if (finishRunnable != null) {
                finishRunnable.run();
            }
            return false;
        }
        this.parentGroup = parentGroup;
        this.finishRunnable = finishRunnable;
        return show(stepDefine);
    }

    /**
     * The delay action runs on parentGroup, so the overlay appears plot.getDelay() seconds later,
     * and only while parentGroup is being acted, for example while it is on a stage.
     */
    private void show(final BuildStepDefine stepDefine, final Plot plot, final Runnable callback) {
        Runnable r = new Runnable() {
            public void run() {
                showUI(stepDefine, plot, callback);
            }
        };
        parentGroup.addAction(Actions.delay(plot.getDelay(), Actions.run(r)));
    }
}
