package leveldata;

import java.io.Serializable;

/**
 * The partner (role) that plays a level beside the player: its code and the blocks it needs.
 */
public class PartnerInfo implements Serializable {
	public String name;
	/**
	 * The number of blocks this partner needs.
	 */
	public int blocks;

	public PartnerInfo(String name, int blocks) {
		this.name = name;
		this.blocks = blocks;
	}
}
