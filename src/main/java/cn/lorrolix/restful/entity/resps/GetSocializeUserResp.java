/*
 * Holds a list of SocializeUser records as a JSON response container, with a getter, a setter and
 * a one-line string form for logging.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.SocializeUser;

import java.util.List;

public class GetSocializeUserResp {
	public List<SocializeUser> records;

	public List<SocializeUser> getRecords() {
		return records;
	}

	public void setRecords(List<SocializeUser> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetSocializeUserResp [results=" + records + "]";
	}
	
}
