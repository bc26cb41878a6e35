/*
 * Lets the player pick a head picture. initUI builds a vertically scrolling table inside listGroup
 * from the head regions that exist among head1 to head55, and each image's click calls select with
 * its name. select saves the name into the stored current user. When a login service reports a
 * signed-in user, select also sends the name online, then closes with changeCallback.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.bridge.UserData;
import app.login.LoggedInService;
import app.net.ServiceRegistry;
import user.GameUser;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 更换头像: a grid of the head pictures head1..head55; a tap stores the chosen one and runs
 * changeCallback.
 */
public class HeadPicDialog extends PopDialog {

	public static final int HEAD_COUNT = 55;
	public Runnable changeCallback;
	public Group listGroup;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/head_pic_dialog.xml");
	}

	@Override
	public void initUI() {
		listGroup = findActor("listGroup");
		Table table = new Table();
		for (int i = 1; i <= HEAD_COUNT; i++) {
			final String name = "head" + i;
			// A missing picture is skipped, but the row break still keys on i rather than on
			// images added: with head3 absent, the first row holds three pictures.
			if (!GdxUtils.hasRegion("common/" + name)) continue;
			Image head = GdxUtils.createImage("common/" + name);
			head.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					select(name);
				}
			});
			table.add(head).size(100, 100).pad(8);
			if (i % 4 == 0) table.row();
		}
		ScrollPane pane = new ScrollPane(table);
		// Horizontal scrolling is off. The pane takes listGroup's size, so the layout must give
		// listGroup a width and height.
		pane.setScrollingDisabled(true, false);
		pane.setSize(listGroup.getWidth(), listGroup.getHeight());
		listGroup.addActor(pane);
	}

	public void select(String name) {
		if (!canTouch) return;
		GameUser gameUser = UserData.getInstance().loadCurrentUser();
		gameUser.user.setHeadPicFileName(name);
		UserData.getInstance().saveCurrentUser(gameUser);
		// The cast requires the login service to be a LoggedInService.
		if (LorroLix.loginService != null && ((LoggedInService) LorroLix.loginService).isLoggedIn()) {
			SocializeUser user = new SocializeUser();
			user.setId(gameUser.user.getId());
			// Only the id and the new picture name go into the update object.
			user.setHeadPicFileName(name);
			ServiceRegistry.userService.updateUser(user, null);
		}
		hide(changeCallback);
	}
}
