package app.pk;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.utils.PKHelper;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.PKGameScreen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * PK开始: the next PK level and the player's PK score; play puts the player's pet, a teammate and
 * two opponents together (PKHelper.smartSetInfo gives them their levels) and starts the match.
 */
public class PkLevelDialog extends PopDialog {

	public LevelDataDefinition levelData;
	public Label levelLabel, scoreLabel;
	public Actor playButton;

	public PkLevelDialog(LevelDataDefinition levelData) {
		this.levelData = levelData;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/pk_level_dialog.xml");
	}

	@Override
	public void initUI() {
		levelLabel = findActor("levelLabel");
		scoreLabel = findActor("scoreLabel");
		playButton = findActor("play");
		// The level number is put into the localized "vstring/game_level" text.
		levelLabel.setText(LorroLix.localization.format("vstring/game_level", levelData.getLevel()));
		scoreLabel.setText("" + PKHelper.getInstance().getScore());
	}

	@Override
	public void bindListeners() {
		bindClickListener(playButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				// The match starts only once the hide has finished, so the screen changes after
				// the dialog is gone.
				hide(new Runnable() {
					@Override
					public void run() {
						startMatch();
					}
				});
			}
		});
	}

	public void startMatch() {
		PKInfoUser self = PKHelper.getInstance().readPKInfoUser();
		PKInfoUser teammate = newPlayer();
		PKInfoUser ai1 = newPlayer();
		PKInfoUser ai2 = newPlayer();
		// The teammate flag is set before the four players are handed to smartSetInfo.
		teammate.setTeammate(true);
		PKHelper.smartSetInfo(self, teammate, ai1, ai2);
		GameHolder.get().goScreen(PKGameScreen.class, new VMap<Object>()
				.set(PKGameScreen.key_levelData, levelData)
				.set(PKGameScreen.key_selfPlayer, self)
				.set(PKGameScreen.key_teammatePlayer, teammate)
				.set(PKGameScreen.key_aiPlayer1, ai1)
				.set(PKGameScreen.key_aiPlayer2, ai2));
	}

	/**
	 * A computer player; smartSetInfo gives it its pet. Like a found user with no PK record
	 * (PKInfoService.setPKInfoUsers), it gets a random score and play count.
	 */
	public static PKInfoUser newPlayer() {
		SocializeUser user = new SocializeUser();
		// MathUtils.random(int, int) includes both ends, so names run from "Player1000" to
		// "Player9999".
		user.setDisplayName("Player" + MathUtils.random(1000, 9999));
		PKInfo pkInfo = new PKInfo();
		// The play count falls in 1..50 and the score in 1..100, both inclusive.
		pkInfo.setPlayTimes(MathUtils.random(1, 50));
		pkInfo.setScore(MathUtils.random(1, 100));
		return new PKInfoUser(pkInfo, user);
	}
}
