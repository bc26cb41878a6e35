/*
 * Receives text from a libGDX text input and posts the work to the application loop with
 * postRunnable. A trimmed, non-empty name is saved into the stored current user and copied into
 * the dialog's userData and nameLabel. When a login service reports a signed-in user, the name is
 * also sent online with the user's id.
 */
package app.dialog;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.bridge.UserData;
import app.login.LoggedInService;
import app.net.ServiceRegistry;
import user.GameUser;

/** Stores the name typed in ProfileDialog's name input, locally and, when signed in, online. */
public class NameInputListener implements Input.TextInputListener {
	public final ProfileDialog dialog;

	public NameInputListener(ProfileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void input(final String text) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				String name = text == null ? "" : text.trim();
				// Null, empty or blank input changes nothing: "  " trims to empty and returns
				// here.
				if (name.isEmpty()) return;
				GameUser gameUser = UserData.getInstance().loadCurrentUser();
				gameUser.user.setDisplayName(name);
				UserData.getInstance().saveCurrentUser(gameUser);
				dialog.userData = gameUser;
				((Label) dialog.ui.nameLabel).setText(name);
				if (LorroLix.loginService != null && ((LoggedInService) LorroLix.loginService).isLoggedIn()) {
					SocializeUser user = new SocializeUser();
					user.setId(gameUser.user.getId());
					user.setDisplayName(name);
					ServiceRegistry.userService.updateUser(user, null);
				}
			}
		});
	}

	/**
	 * Cancelling the input leaves the name as it was.
	 */
	@Override
	public void canceled() {
	}
}
