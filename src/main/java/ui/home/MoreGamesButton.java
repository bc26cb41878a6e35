/*
 * A button from the "btnMoreGames" layout that plays an endless chain of spine animations. It
 * shows a "new" badge while the "newGame_TripleWings" setting is true, with true as the default.
 */
package ui.home;

import app.bridge.MultiTask;
import app.bridge.UserData;
import app.ui.SpineActor;
import app.util.GroupUtil;
import app.util.MiscUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MoreGamesButton extends Group {

	public MultiTask view;

	public MoreGamesButton() {
		view = new MultiTask(2);
		GroupUtil.copyGroupFromLoader(this, "btnMoreGames");
		view.bindActors(this);
		resetAnimations();
		updateNewVisibility();
	}
	
	/**
	 * Reads the setting only when called. The constructor calls it once.
	 */
	public void updateNewVisibility(){
		boolean newGame_TripleWings = MiscUtils.getBoolean(UserData.getInstance().settingsPrefs, "newGame_TripleWings", true);
		((Image)view.newImage).setVisible(newGame_TripleWings);
	}

	/**
	 * setAnimation replaces track 0 with "TRW", and the next six animations queue after it with no
	 * delay. The callback on the final "LW" calls this method again, which restarts the chain from
	 * "TRW".
	 */
	public final void resetAnimations() {
		((SpineActor) view.spine).setAnimation("TRW", false);
		((SpineActor) view.spine).addAnimation(0, "CP", false, 0);
		((SpineActor) view.spine).addAnimation(0, "BW", false, 0);
		((SpineActor) view.spine).addAnimation(0, "PW", false, 0);
		((SpineActor) view.spine).addAnimation(0, "BF", false, 0);
		((SpineActor) view.spine).addAnimation(0, "TW", false, 0);
		((SpineActor) view.spine).addAnimation(0, "BSF", false, 0);
		((SpineActor) view.spine).addAnimationWithCallback(0, "LW", false, 0, new Runnable() {
			@Override
			public void run() {
				resetAnimations();
			}
		});
	}
	
	
}
