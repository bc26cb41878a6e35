/*
 * Drives a PK battle through the Lifecycle calls. onStart runs the first refresh, and onPause,
 * onResume and onDispose each end the battle through finish, as a loss or a win. Once
 * opponentLives has run out, refresh settles the blows of the round that just ended. It then
 * resets opponentLives to playerLives and notes the current score. The finished flag makes finish
 * act only once, however many of these calls arrive.
 */
package app.pk;

import app.level.Lifecycle;

import cn.lorrolix.pk.core.restful.entities.PKInfo;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.utils.PKHelper;
import cn.lorrolix.pk.core.utils.PKSubmitHelper;

import dalvitec.PKResultDialog;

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

	/** The score when the running round began. */
	public int roundStartScore;

	/**
	 * A new round: the player's moves come back. When the moves of a round are used up, the two
	 * sides first hit each other (the rule is not in the tree; this is its plainest form): the
	 * player, while it has HP, deals one HP per 10 points it scored in the round (a plain element
	 * scores 10), and each computer player with HP deals its pet's level; each blow goes to the
	 * first member of the other side that still has HP.
	 */
	public void refresh() {
		if (pkLevel.opponentLives <= 0) {
			int score = pkLevel.levelInfo.score;
			if (pkLevel.opponentA.getHp() > 0) {
				// Example: a round that raised the score from 120 to 170 deals (170 - 120) / 10 =
				// 5 HP. Integer division drops the remainder, so 45 points deal 4.
				hit(pkLevel.playerA, pkLevel.playerB, (score - roundStartScore) / 10);
			}
			if (pkLevel.opponentB.getHp() > 0) {
				hit(pkLevel.playerA, pkLevel.playerB, pkLevel.opponentB.getPetLevel());
			}
			for (PKInfoUser user : new PKInfoUser[] {pkLevel.playerA, pkLevel.playerB}) {
				if (user.getHp() > 0) {
					hit(pkLevel.opponentA, pkLevel.opponentB, user.getPetLevel());
				}
			}
			view.hud.opponentAAvatar.refresh();
			view.hud.opponentBAvatar.refresh();
			view.hud.playerAAvatar.refresh();
			view.hud.playerBAvatar.refresh();
			// The level's move limit ends the battle while the computer side (playerA/B) has HP:
			// PKBattleScreen takes a board that is over as lost; with both out, its HP check wins.
			if (pkLevel.levelInfo.movesLeft <= 0 && (pkLevel.playerA.getHp() > 0 || pkLevel.playerB.getHp() > 0)) {
				pkLevel.over = true;
			}
		}
		// Taken after the blows, so the next round's damage counts only the points scored from
		// here on.
		roundStartScore = pkLevel.levelInfo.score;
		pkLevel.opponentLives = pkLevel.playerLives;
		view.hud.moveView.refresh();
	}

	/**
	 * Damage goes to first while it has HP and to second otherwise, even when second is already at
	 * zero.
	 */
	private static void hit(PKInfoUser first, PKInfoUser second, int damage) {
		(first.getHp() > 0 ? first : second).decrHp(damage);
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
	 * Changes the trophies, counts the play, saves the player's PK info and shows the result, once.
	 */
	public void finish(boolean won) {
		if (finished) return;
		finished = true;
		pkLevel.lastTimeMs = System.currentTimeMillis();
		// The winning side gains a trophy (the PK score) and the losing side loses one; the
		// player's own score is kept by PKHelper.
		for (PKInfoUser user : new PKInfoUser[] {pkLevel.opponentA, pkLevel.opponentB, pkLevel.playerA, pkLevel.playerB}) {
			// With won true, opponentA and opponentB get +1 and playerA and playerB get -1; with
			// won false the signs swap.
			int delta = (user == pkLevel.playerA || user == pkLevel.playerB) == won ? -1 : 1;
			user.getState().trophyDelta = delta;
			// Scores never drop below 0, so a loss at 0 stays at 0.
			user.getPkInfo().setScore(Math.max(0, user.getPkInfo().getScore() + delta));
		}
		if (won) {
			PKHelper.getInstance().incrScore(1);
		} else {
			PKHelper.getInstance().decrScore(1);
		}
		PKInfo pkInfo = pkLevel.opponentA.getPkInfo();
		pkInfo.setScore(PKHelper.getInstance().getScore());
		Integer playTimes = pkInfo.getPlayTimes();
		// A missing play count is taken as 0, so the first play stores 1.
		pkInfo.setPlayTimes((playTimes == null ? 0 : playTimes) + 1);
		PKSubmitHelper.submitMyPKInfo(pkInfo);
		new PKResultDialog(pkLevel, won).build(view.getStage());
	}
}
