/*
 * Holds a list of RedeemCode entries under results, exposed both as a public field and through a
 * getter and setter.
 */
package com.lorrolix.bmob.entity.resps;

import com.lorrolix.bmob.entity.RedeemCode;

import java.util.List;

public class GetRedeemCodeResp {

	public List<RedeemCode> results;

	public List<RedeemCode> getResults() {
		return results;
	}
	
	public void setResults(List<RedeemCode> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetRedeemCodeResp [results=" + results + "]";
	}
	
}
