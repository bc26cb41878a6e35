/*
 * Holds the objectId and createdAt strings from an insert reply; saveAdGame passes only objectId
 * on to its callback.
 */
package com.lorrolix.bmob.entity.resps;

public class InsertResp {

	private String objectId;
	/**
	 * Kept as a plain string, so no date parsing happens here.
	 */
	private String createdAt;

	public String getCreatedAt() {
		return createdAt;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@Override
	public String toString() {
		return "InsertResp [objectId=" + objectId + ", createdAt=" + createdAt + "]";
	}

}
