package game.pk.target;

import cn.lorrolix.pk.core.entity.BoosterType;

/**
 * An opponent in a PK battle that an attack booster can be sent to.
 */
public interface BoosterTarget {

	/**
	 * Called with the booster sent to this opponent.
	 */
	void receiveBooster(BoosterType boosterType);
}
