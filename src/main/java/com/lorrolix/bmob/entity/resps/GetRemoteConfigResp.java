/*
 * Holds a list of RemoteConfig entries in a public results field; nothing here checks for null, so
 * callers must handle an unset list.
 */
package com.lorrolix.bmob.entity.resps;

import com.lorrolix.bmob.entity.RemoteConfig;

import java.util.List;

public class GetRemoteConfigResp {

	public List<RemoteConfig> results;

	public List<RemoteConfig> getResults() {
		return results;
	}
	public void setResults(List<RemoteConfig> results) {
		this.results = results;
	}
	@Override
	public String toString() {
		return "GetRemoteConfigResp [results=" + results + "]";
	}
	
}
