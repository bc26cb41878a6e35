/*
 * Holds a list of SocializeUser entries in a public results field, with a getter, a setter and a
 * toString that prints the list.
 */
package com.lorrolix.bmob.entity.resps;

import com.lorrolix.bmob.entity.SocializeUser;

import java.util.List;

public class GetSocializeUserResp {

	public List<SocializeUser> results;

	public List<SocializeUser> getResults() {
		return results;
	}
	
	public void setResults(List<SocializeUser> results) {
		this.results = results;
	}

	@Override
	public String toString() {
		return "GetSocializeUserResp [results=" + results + "]";
	}

}
