package ui.home;

import app.bridge.ActorHolder;
import app.bridge.MultiTask;
import app.ui.IxriTix;
import app.util.GroupUtil;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class WinStreakButton extends Group {
	
	public ActorHolder view;

	public WinStreakButton() {
		view = new ActorHolder(2);
		GroupUtil.copyGroupFromLoader(this, "btnWinStreak");
		view.bindActors(this);

		// The status is set once here and is not updated later by act.
		if (!MultiTask.getInstance().hasReachedLevel15()) {
			((IxriTix) view.status).setAnimation("locked", true);
		} else if (!MultiTask.getInstance().isWeekend()) {
			((IxriTix) view.status).setAnimation("notStart", true);
		} else {
			((IxriTix) view.status).setAnimation("idle", true);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// The countdown replaces the progress label only while both conditions hold; it is
		// rechecked every frame.
		if (MultiTask.getInstance().hasReachedLevel15() && MultiTask.getInstance().isWeekend()) {
			((Label) view.progress).setVisible(false);
			((Label) view.countdown).setVisible(true);
			((Label) view.countdown).setText(MultiTask.getInstance().getResetCountdown());
		} else {
			((Label) view.progress).setVisible(true);
			((Label) view.countdown).setVisible(false);
		}
	}
}
