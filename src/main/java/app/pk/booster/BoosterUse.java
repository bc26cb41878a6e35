package app.pk.booster;

import app.pk.PKLevelState;

import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.ui.game.PkGameScreen;

import round.RoundState;

/**
 * A booster use that waits in PKLevelState.roundState for its turn; the autoplay step plays it
 * once it is ready.
 */
public class BoosterUse extends RoundState {

	/** The booster slot it comes from and the boosters left in it. */
	public static class Slot {
		public int slot;
		public int count;

		public void consume(BoosterType type) {
			// The count never goes below 0. With none left, nothing changes.
			if (count > 0) count--;
		}
	}

	/** The panel that sends the booster and the panel that receives it. */
	public static class Battle {
		public PkGameScreen screen;
		public PkGameScreen boardView;
	}

	/** The side that uses the booster. */
	public static class Owner {
		public Battle battle = new Battle();
	}

	public Slot booster = new Slot();
	public PKLevelState level;
	public Owner owner = new Owner();
	/**
	 * The power is 1 unless it is set, whatever the booster type.
	 */
	public float power = 1f;
	/**
	 * A use starts not ready. Here, only finish sets it back to false.
	 */
	public boolean ready;

	public boolean isReady() {
		return ready;
	}

	public float getPower(BoosterType type) {
		return power;
	}

	/** The booster has been played; the use is over. */
	public void finish(BoosterType type, float delay) {
		ready = false;
	}
}
