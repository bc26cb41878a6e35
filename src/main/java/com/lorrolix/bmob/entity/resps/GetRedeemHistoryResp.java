/*
 * Holds a list of RedeemHistory entries in a public results field; the getter hands back that same
 * list, so changes to it show through.
 */
package com.lorrolix.bmob.entity.resps;

import com.lorrolix.bmob.entity.RedeemHistory;

import java.util.List;

public class GetRedeemHistoryResp {
	
	public List<RedeemHistory> results;
	
	public List<RedeemHistory> getResults() {
		return results;
	}
	public void setResults(List<RedeemHistory> results) {
		this.results = results;
	}
	@Override
	public String toString() {
		return "GetRedeemHistoryResp [results=" + results + "]";
	}
	
}
