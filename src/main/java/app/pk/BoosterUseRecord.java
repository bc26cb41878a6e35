package app.pk;

import cn.lorrolix.pk.core.entity.BoosterType;

/**
 * One use of a PK booster: when, and which booster.
 */
public class BoosterUseRecord {
	/**
	 * Both fields are final, so a record cannot change once made.
	 */
	public final long timestamp;
	public final BoosterType type;

	public BoosterUseRecord(long timestamp, BoosterType type) {
		this.timestamp = timestamp;
		this.type = type;
	}
}
