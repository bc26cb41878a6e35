package dialog;

import cn.lorrolix.frame.PopDialog;

import app.ui.DisableableButton;
import app.util.GroupUtil;
import app.util.MiscUtils;
import app.util.SoundManager;

/**
 * 设置: switches sound and music on or off; SoundManager keeps both and its preferences store
 * them.
 */
public class SettingDialog extends PopDialog {

	public DisableableButton soundButton, musicButton;
	public String lastMusic;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/setting_dialog.xml");
	}

	@Override
	public void initUI() {
		soundButton = findActor("sound");
		musicButton = findActor("music");
		lastMusic = SoundManager.currentMusic;
		refresh();
	}

	@Override
	public void bindListeners() {
		bindClickListener(soundButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.soundOn = !SoundManager.soundOn;
				MiscUtils.putBoolean(SoundManager.preferences, "soundOn", SoundManager.soundOn, true);
				SoundManager.playSound("common/sound.button.click");
				refresh();
			}
		});
		bindClickListener(musicButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				SoundManager.musicOn = !SoundManager.musicOn;
				MiscUtils.putBoolean(SoundManager.preferences, "musicOn", SoundManager.musicOn, true);
				if (SoundManager.musicOn) {
					if (lastMusic != null) SoundManager.playMusic(lastMusic);
				} else {
					lastMusic = SoundManager.currentMusic;
					SoundManager.stopCurrentMusic();
				}
				refresh();
			}
		});
	}

	public void refresh() {
		soundButton.label.setText(SoundManager.soundOn ? "Sound: on" : "Sound: off");
		musicButton.label.setText(SoundManager.musicOn ? "Music: on" : "Music: off");
	}
}
