/*
 * Plain data record for one user's result on one jigsaw: the row's objectId, the owning user's
 * objectId, the jigsaw number, a finished flag and the time used in milliseconds, with getters,
 * setters and a toString.
 */
package cn.lorrolix.jigsaw.bmob.entities;

/**
 * 属性说明： 1.objectId: 每条数据的唯一标记id 2.userId: 用户的objectId 3.jigsawId：拼图ID 4.finished:是否完成
 * 5.usedTime:完成本拼图的时间（毫秒ms）
 */
public class JigsawInfo {

	private String objectId;

	// 用户id
	private String userId;

	private int jigsawId;

	private boolean finished;

	private long usedTime;

	public int getJigsawId() {
		return jigsawId;
	}

	public String getObjectId() {
		return objectId;
	}

	public long getUsedTime() {
		return usedTime;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setJigsawId(int jigsawId) {
		this.jigsawId = jigsawId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setUsedTime(long usedTime) {
		this.usedTime = usedTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// String ids are wrapped in single quotes, so a null id prints as 'null' while numbers and
		// the flag print bare.
		return "JigsawInfo{" + "objectId='" + objectId + '\'' + ", userId='" + userId + '\'' + ", jigsawId=" + jigsawId
				+ ", finished=" + finished + ", usedTime=" + usedTime + '}';
	}
}
