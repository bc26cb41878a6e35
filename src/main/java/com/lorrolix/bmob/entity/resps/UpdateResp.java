/*
 * Holds only the updatedAt string of an update reply, with no toString.
 */
package com.lorrolix.bmob.entity.resps;

public class UpdateResp {

	private String updatedAt;

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

}
