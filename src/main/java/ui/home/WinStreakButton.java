/*
 * A win streak button from the "btnWinStreak" layout. It picks its spine animation once at
 * construction: "locked" while hasReachedLevel15 is false, "notStart" outside weekends, and "idle"
 * otherwise. Each frame, when both checks hold, it hides the primary label and shows the tertiary
 * label with the reset countdown; otherwise it shows primary and hides tertiary. act never changes
 * the spine animation.
 */
package ui.home;

import app.bridge.ActorHolder;
import app.bridge.MultiTask;
import app.ui.SpineActor;
import app.util.GroupUtil;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class WinStreakButton extends Group {
	
	public ActorHolder view;

	public WinStreakButton() {
		view = new ActorHolder(2);
		GroupUtil.copyGroupFromLoader(this, "btnWinStreak");
		view.bindActors(this);

		if (!MultiTask.getInstance().hasReachedLevel15()) {
			((SpineActor) view.secondary).setAnimation("locked", true);
		} else if (!MultiTask.getInstance().isWeekend()) {
			((SpineActor) view.secondary).setAnimation("notStart", true);
		} else {
			((SpineActor) view.secondary).setAnimation("idle", true);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (MultiTask.getInstance().hasReachedLevel15() && MultiTask.getInstance().isWeekend()) {
			((Label) view.primary).setVisible(false);
			((Label) view.tertiary).setVisible(true);
			((Label) view.tertiary).setText(MultiTask.getInstance().getResetCountdown());
		} else {
			((Label) view.primary).setVisible(true);
			((Label) view.tertiary).setVisible(false);
		}
	}
}
