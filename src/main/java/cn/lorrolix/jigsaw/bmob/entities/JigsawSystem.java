/*
 * Plain data record for one user's aggregate jigsaw progress: row objectId, owning user's
 * objectId, fragment count, number of finished jigsaws and total time in milliseconds.
 * BmobJigsawSystemService sends it whole on insert, ranks rows by finishedCount then
 * totalUsedTime, and on update sends only the non-null or positive fields.
 */
package cn.lorrolix.jigsaw.bmob.entities;

/**
 * 属性说明： 1.objectId: 每条数据的唯一标记id 2.userId: 用户的objectId 3.jigsawFragments：碎片数
 * 4.finishedCount:完成拼图数量 5.totalUsedTime:完成拼图总计时间（毫秒ms）
 */
public class JigsawSystem {

	private String objectId;
	// 用户id
	private String userId;

	private int jigsawFragments;
	private int finishedCount;
	/**
	 * A long, since it is a running sum of millisecond times.
	 */
	private long totalUsedTime;

	public int getFinishedCount() {
		return finishedCount;
	}

	public int getJigsawFragments() {
		return jigsawFragments;
	}

	public String getObjectId() {
		return objectId;
	}

	public long getTotalUsedTime() {
		return totalUsedTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setFinishedCount(int finishedCount) {
		this.finishedCount = finishedCount;
	}

	public void setJigsawFragments(int jigsawFragments) {
		this.jigsawFragments = jigsawFragments;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setTotalUsedTime(long totalUsedTime) {
		this.totalUsedTime = totalUsedTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "JigsawSystem{" + "objectId='" + objectId + '\'' + ", userId='" + userId + '\''
				+ ", jigsawFragments=" + jigsawFragments + ", finishedCount=" + finishedCount + ", totalUsedTime="
				+ totalUsedTime + '}';
	}
}
