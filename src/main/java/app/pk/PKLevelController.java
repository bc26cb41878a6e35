package app.pk;

import app.level.Lifecycle;

import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.utils.PKSubmitHelper;

import dalvitec.DalviTecDialog;

/**
 * Runs a PK battle's rounds and its end: each round gives the player playerLives moves, and the
 * battle ends in the result dialog.
 */
public class PKLevelController implements Lifecycle {

	public PKGameViewImpl view;
	public PKLevelState pkLevel;
	public boolean finished;

	public PKLevelController(PKGameViewImpl view) {
		this.view = view;
		this.pkLevel = view.pkLevel;
	}

	/**
	 * A new round: the player's moves come back.
	 */
	public void refresh() {
		pkLevel.opponentLives = pkLevel.playerLives;
		view.hud.moveView.refresh();
	}

	@Override
	public void onStart() {
		refresh();
	}

	/** The battle is lost. */
	@Override
	public void onPause() {
		finish(false);
	}

	/** No moves are left: the battle is lost. */
	@Override
	public void onResume() {
		finish(false);
	}

	/** The battle is won. */
	@Override
	public void onDispose() {
		finish(true);
	}

	/**
	 * Counts the play, saves the player's PK info and shows the result, once.
	 */
	public void finish(boolean won) {
		if (finished) return;
		finished = true;
		pkLevel.lastTimeMs = System.currentTimeMillis();
		PKInfo pkInfo = pkLevel.opponentA.getPkInfo();
		Integer playTimes = pkInfo.getPlayTimes();
		pkInfo.setPlayTimes((playTimes == null ? 0 : playTimes) + 1);
		PKSubmitHelper.submitMyPKInfo(pkInfo);
		new DalviTecDialog(pkLevel, won).build(view.getStage());
	}
}
