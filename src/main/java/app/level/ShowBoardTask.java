/*
 * Runs after the board intro finishes. It shows the dialog role with its idle animation and
 * reveals the end-point and drop layers. Under auto-play it schedules the game start and stops
 * there. Otherwise it adds the level's pre-added moves and then the VIP extra move through chained
 * callbacks, before finally running next.
 */
package app.level;

import app.bridge.GameData;
import app.effects.RoleActor;
import app.effects.ShowRoleTask;
import app.level.result.DialogView;
import app.level.result.GameScreen2;
import app.level.result.GameStartRunnable;

import autoplay.AutoPlay;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Objects;

public class ShowBoardTask implements Runnable {
    public final Runnable next;
    public final LevelScene owner;

    public ShowBoardTask(LevelScene level, Runnable after) {
        this.owner = level;
        this.next = after;
    }

    @Override
    public void run() {
        this.owner.boardView.playIntro(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(owner);
                DialogView dialog = owner.dialogView;
                if (dialog.role != null) {
                    RoleActor role = dialog.role;
                    role.setVisible(true);
                    // Idle plays once with ShowRoleTask as its callback, and a looping idle is
                    // queued behind it on the same track.
                    role.roleSpine.setTrackAnimationWithCallback(0, "idle", false, new ShowRoleTask(role));
                    role.roleSpine.addAnimation(0, "idle", true, 0.0f);
                }
                GameScreen2 view = owner.boardView;
                if (view.endPointLayer != null) {
                    // The end-point layer is cleared before it is shown.
                    view.endPointLayer.clear();
                    view.endPointLayer.show();
                }
                if (view.dropLayer != null) {
                    view.dropLayer.show();
                }
                // Auto-play starts the game 1 later through GameStartRunnable and returns, so next
                // is never run on this path.
                if (AutoPlay.flag) {
                    GameScreen2 view2 = owner.boardView;
                    Objects.requireNonNull(view2);
                    view2.addAction(Actions.delay(1.0f, Actions.run(new GameStartRunnable(view2))));
                    return;
                }
                GameData data = GameData.getInstance();
                // A VIP status of 1 grants one extra move on top of any pre-added moves.
                boolean extraMove = data.getVipStatus() == 1;
                // Moves are added in order. For example, 3 pre-added moves with VIP adds 3, then 1
                // in the callback, then runs next, so next runs exactly once on each non-auto
                // path.
                if (owner.game.levelData.getPreAddMoves() > 0) {
                    ShowBoardTask task = ShowBoardTask.this;
                    task.owner.boardView.addMovesAndResume(owner.game.levelData.getPreAddMoves(), new Runnable() {
                        @Override
                        public void run() {
                            if (extraMove) {
                                owner.boardView.addMovesAndResume(1, next);
                            } else {
                                next.run();
                            }
                        }
                    });
                } else if (extraMove) {
                    ShowBoardTask task = ShowBoardTask.this;
                    task.owner.boardView.addMovesAndResume(1, task.next);
                } else {
                    ShowBoardTask.this.next.run();
                }
            }
        });
    }
}
