/*
 * Plays the reward reveal of the tap-card dialog. It shows the header, content and progress
 * groups, animates in up to three images by star count, and schedules the follow-up runnable. It
 * then prepares the dialog, places a partner character playing its idle animation, and launches a
 * floating reward after one second. On win-streak levels it also plays the jigsaw animation with a
 * skin for the current streak and hands the next skin to WinStreakUpgradeTask.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

import app.ui.SpineActor;
import leveldata.RoleFactory;

    public class ShowWinStreakTask implements Runnable {
        public final TapCardDialog dialog;
        public final Runnable next;
        public ShowWinStreakTask(TapCardDialog dlg, Runnable n) { dialog = dlg; next = n; }
        @Override
        public void run() {
            int stars = dialog.starCount;
            // Copies the next field before the local String next declared further down shadows it.
            Runnable afterReveal = next;
            ((Group) dialog.puzzleBinder.headerGroup).setVisible(true);
            ((Group) dialog.puzzleBinder.contentGroup).setVisible(true);
            ((Group) dialog.puzzleBinder.progressGroup).setVisible(true);
            // With no stars, the follow-up runs at once and no image is animated.
            if (stars <= 0) {
                if (afterReveal != null) afterReveal.run();
            } else {
                Image puzzle1 = (Image) dialog.puzzleBinder.circleImage;
                Image puzzle2 = (Image) dialog.puzzleBinder.circleBgImage;
                Image puzzle3 = (Image) dialog.puzzleBinder.frameImage;
                // Each image starts 10 times larger and invisible. After 0.2, 0.4 or 0.6 seconds
                // it fades in over 0.1 while shrinking to normal size over 0.2, then runs its
                // reveal task. The third image appears only when stars is exactly 3.
                if (stars >= 1) {
                    puzzle1.setScale(10);
                    puzzle1.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.delay(0.2f), Actions.parallel(Actions.alpha(1,0.1f, Interpolation.pow2In),Actions.scaleTo(1,1,0.2f, Interpolation.pow3In)), Actions.run(new CircleRevealTask(dialog, puzzle1))));
                }
                if (stars >= 2) {
                    puzzle2.setScale(10);
                    puzzle2.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.delay(0.4f), Actions.parallel(Actions.alpha(1,0.1f, Interpolation.pow2In),Actions.scaleTo(1,1,0.2f, Interpolation.pow3In)), Actions.run(new CircleBgRevealTask(dialog, puzzle2))));
                }
                if (stars == 3) {
                    puzzle3.setScale(10);
                    puzzle3.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.delay(0.6f), Actions.parallel(Actions.alpha(1,0.1f, Interpolation.pow2In),Actions.scaleTo(1,1,0.2f, Interpolation.pow3In)), Actions.run(new FrameRevealTask(dialog, puzzle3))));
                }
                // The follow-up waits 0.3 per star, for example 0.9 seconds for 3 stars.
                if (afterReveal != null) dialog.addAction(Actions.delay(0.3f * stars, Actions.run(afterReveal)));
            }
            TapCardDialog.prepareDialog(dialog);
            SpineActor partner = RoleFactory.createRoleActor(dialog.levelState.levelData.getPartner().name);
            partner.setAnimation("idle", true);
            // The partner stands at the horizontal centre of the progress group's bottom edge.
            partner.setPosition(((Group) dialog.puzzleBinder.progressGroup).getWidth()/2, 0);
            ((Group) dialog.puzzleBinder.progressGroup).addActor(partner);
            float centerX = dialog.getStage().getWidth() / 2, centerY = dialog.getStage().getHeight() / 2;
            // The reward starts within 250 either side of the stage centre and 100 to 450 above
            // it.
            float startX = centerX + MathUtils.random(-250f, 250f);
            float startY = centerY + MathUtils.random(100f, 450f);
            dialog.addAction(Actions.delay(1, Actions.run(new FloatingRewardTask(dialog, startX, startY))));
            if (dialog.levelState.levelData.isWinStreak()) {
                ((SpineActor) dialog.puzzleBinder.jigsawImage).setVisible(true);
                int pending = dialog.levelState.levelData.getWinStreakLevels();
                // Below four pending levels, the jigsaw plays enter, then upgrade, then a looping
                // idle. Its skin shows the current count and the upgrade listener receives the
                // next one: pending 2 gives skin 2 and passes 3, and values below 1 use 0 and 1.
                // Four or more skip the upgrade and show skin 4.
                if (pending < 4) {
                    ((SpineActor) dialog.puzzleBinder.jigsawImage).setAnimation("enter", false);
                    TrackEntry e = ((SpineActor) dialog.puzzleBinder.jigsawImage).addAnimation(0, "upgrade", false, 0);
                    ((SpineActor) dialog.puzzleBinder.jigsawImage).addAnimation(0, "idle", true, 0);
                    String current = "0";
                    String next = "1";
                    if (pending == 1) {
                        current = "1";
                        next = "2";
                    } else if (pending == 2) {
                        current = "2";
                        next = "3";
                    } else if (pending == 3) {
                        current = "3";
                        next = "4";
                    }
                    ((SpineActor) dialog.puzzleBinder.jigsawImage).setSkin(current);
                    e.setListener(new WinStreakUpgradeTask(dialog, next));
                } else if (pending >= 4) {
                    ((SpineActor) dialog.puzzleBinder.jigsawImage).setAnimation("enter", false);
                    ((SpineActor) dialog.puzzleBinder.jigsawImage).addAnimation(0, "idle", true, 0);
                    ((SpineActor) dialog.puzzleBinder.jigsawImage).setSkin("4");
                }
            }
        }
    }
