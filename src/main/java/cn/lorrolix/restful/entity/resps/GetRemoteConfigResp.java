/*
 * Holds a list of RemoteConfig records as a JSON response container, with a getter, a setter and a
 * one-line string form for logging.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RemoteConfig;

import java.util.List;

public class GetRemoteConfigResp {
	public List<RemoteConfig> records;

	public List<RemoteConfig> getRecords() {
		return records;
	}

	public void setRecords(List<RemoteConfig> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetRemoteConfigResp [results=" + records + "]";
	}
	
}
