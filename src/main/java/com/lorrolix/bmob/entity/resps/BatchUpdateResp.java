/*
 * Wraps one UpdateResp, which carries only an updatedAt string, in a public success field with
 * getter and setter.
 */
package com.lorrolix.bmob.entity.resps;

public class BatchUpdateResp {

	public UpdateResp success;

	public UpdateResp getSuccess() {
		return success;
	}

	public void setSuccess(UpdateResp success) {
		this.success = success;
	}

	@Override
	public String toString() {
		return "BatchUpdateResp{" + "success=" + success + '}';
	}

}
