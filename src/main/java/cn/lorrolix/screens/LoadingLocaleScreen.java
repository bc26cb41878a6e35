/*
 * Shows a progress bar while a resource group loads, then moves to MenuScreen once. loadResources
 * queues the group named after this class, and initProperties resets the jump flag and starts two
 * further loads. afterRender feeds the bar each frame and switches screen when
 * ResourceManager.update() reports done.
 */
package cn.lorrolix.screens;

import app.util.ResourceManager;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLix;

import app.ui.views.LoadingLocaleScreenUI;

import app.ui.NinePatchProgressBar;

public class LoadingLocaleScreen extends VScreen {

	public LoadingLocaleScreenUI ui = new LoadingLocaleScreenUI();
	/**
	 * Set on the first frame that loading finishes, so later frames don't call goScreen again.
	 */
	public boolean jumping = false;

	public LoadingLocaleScreen(VGame game) {
		super(game);
	}

	@Override
	public void loadResources() {
		ResourceManager.getInstance().loadGroup(this.getClass().getName());
	}

	@Override
	public void initProperties() {
		this.jumping = false;
		
		//这里需要加载多国语言
		LorroLix.resourceLoader.h("values/");
		LorroLix.resourceLoader.h("freefonts.xml");
	}

	@Override
	public void afterRender(float delta) {
		ui.progressBar.setProgress(LorroLix.resourceLoader.c.getProgress());
		if (ResourceManager.getInstance().update()&& !jumping) {
			jumping = true;
			game.goScreen(MenuScreen.class);
		}
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/loading_locale_screen.xml");
		Group root = stage.getRoot();
		Group loadingGroup = (Group) root.findActor("loadingGroup");
		ui.progressBar = (NinePatchProgressBar) root.findActor("progressBar");
	}

	
}
