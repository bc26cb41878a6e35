/*
 * Loads the featured-game layout, finds the play button, writes false to the featured game's flag
 * in the settings preferences, and on a tap opens the configured store link.
 */
package dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.bridge.StoreLinkOpener;
import app.bridge.UserData;
import app.util.ConfigManager;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;

/**
 * 更多游戏: the maker's featured game; opening the dialog clears its "new" mark, and the button
 * opens its store page (config key "moregames_url").
 */
public class MoreGamesDialog extends PopDialog {

	public Actor playButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/more_games_dialog.xml");
	}

	@Override
	public void initUI() {
		playButton = findActor("play");
		// Written on every initUI, so the flag is false from the first opening on.
		MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "newGame_TripleWings", false, true);
	}

	@Override
	public void bindListeners() {
		bindClickListener(playButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				ConfigManager config = ConfigManager.getInstance();
				// The config may have no properties loaded; a missing or empty url makes the tap
				// play only the click sound.
				String url = config.properties == null ? null : config.properties.getProperty("moregames_url");
				if (url != null && !"".equals(url)) StoreLinkOpener.openStoreLink(url);
			}
		});
	}
}
