/*
 * Holds a list of SingleReq entries that together form one batch request; toString labels it
 * BatchReqObject.
 */
package com.lorrolix.bmob.entity.resps;

import java.util.List;

public class BatchReq {
	
	private List<SingleReq> requests;

	public List<SingleReq> getRequests() {
		return requests;
	}

	public void setRequests(List<SingleReq> requests) {
		this.requests = requests;
	}

	@Override
	public String toString() {
		return "BatchReqObject [requests=" + requests + "]";
	}

}
