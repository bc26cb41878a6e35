/*
 * Ends a PK turn's timer.
 */
package app.pk;

public class TurnEndRunnable implements Runnable {

	public final PKBattleScreen battle;
	public final boolean won;

	public TurnEndRunnable(PKBattleScreen pkBattleScreen, boolean b) {
		this.battle = pkBattleScreen;
		this.won = b;
	}

	@Override
	public void run() {
		// A true value, passed when the player side is out, disposes the timer. Otherwise the
		// timer is only paused.
		if (won)
			battle.context.getTimer().onDispose();
		else
			battle.context.getTimer().onPause();
	}

}
