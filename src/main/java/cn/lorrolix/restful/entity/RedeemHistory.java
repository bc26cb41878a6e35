/*
 * Holds one redemption record; only the user and redeem ids have setters here, and toString prints
 * all three ids, so an unset id prints as null.
 */
package cn.lorrolix.restful.entity;

/**
 * Records that a user has redeemed a code.
 */
public class RedeemHistory {
	private Integer id;
	private Integer userId;
	private Integer redeemId;

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setRedeemId(Integer redeemId) {
		this.redeemId = redeemId;
	}

	@Override
	public String toString() {
		return "RedeemHistory{id=" + id + ", userId=" + userId + ", redeemId=" + redeemId + '}';
	}
}
