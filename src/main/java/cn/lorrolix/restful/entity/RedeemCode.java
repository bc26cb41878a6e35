/*
 * Data holder for a redeem code record: coin amount, a validity flag, a public flag, and start and
 * end times. It has getters, setters and a field-by-field toString.
 */
package cn.lorrolix.restful.entity;

public class RedeemCode {
	private Integer id;
	private Integer coin;//可兑换的金币数量
	private Integer valid;//是否有效，0，无效；1，有效
	/**
	 * Held as an Integer like valid, and null until set.
	 */
	private Integer isPublic;//是否公开
	/**
	 * The start and end times are kept as raw strings. Nothing in this class parses or compares
	 * them.
	 */
	private String startTime;//生效时间
	private String endTime;//失效时间

	public Integer getCoin() {
		return coin;
	}
	public String getEndTime() {
		return endTime;
	}
	public Integer getId() {
		return id;
	}
	public Integer getIsPublic() {
		return isPublic;
	}
	public String getStartTime() {
		return startTime;
	}
	public Integer getValid() {
		return valid;
	}
	public void setCoin(Integer coin) {
		this.coin = coin;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsPublic(Integer isPublic) {
		this.isPublic = isPublic;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setValid(Integer valid) {
		this.valid = valid;
	}

	/**
	 * The two time strings are quoted, so an empty time prints as '' and a missing one prints as
	 * null.
	 */
	@Override
	public String toString() {
		return "RedeemCode{" +
				"id=" + id +
				", coin=" + coin +
				", valid=" + valid +
				", isPublic=" + isPublic +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				'}';
	}
}
