/*
 * Wraps one InsertResp in a public success field, which is also reachable through its getter and
 * setter.
 */
package com.lorrolix.bmob.entity.resps;

public class BatchResp {

	public InsertResp success;

	public InsertResp getSuccess() {
		return success;
	}

	public void setSuccess(InsertResp success) {
		this.success = success;
	}

	@Override
	public String toString() {
		return "BatchInsertResp [success=" + success + "]";
	}
	
}
