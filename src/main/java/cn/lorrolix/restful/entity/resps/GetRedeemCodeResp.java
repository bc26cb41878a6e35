/*
 * Holds a list of RedeemCode records as a JSON response container, with a getter, a setter and a
 * one-line string form for logging.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RedeemCode;

import java.util.List;

public class GetRedeemCodeResp {
	public List<RedeemCode> records;

	public List<RedeemCode> getRecords() {
		return records;
	}

	public void setRecords(List<RedeemCode> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetRedeemCodeResp [results=" + records + "]";
	}
	
}
