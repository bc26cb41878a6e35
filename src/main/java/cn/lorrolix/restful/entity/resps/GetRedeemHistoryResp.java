/*
 * Holds a list of RedeemHistory records as a JSON response container, with a getter, a setter and
 * a one-line string form for logging.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RedeemHistory;

import java.util.List;

public class GetRedeemHistoryResp {
	public List<RedeemHistory> records;

	public List<RedeemHistory> getRecords() {
		return records;
	}

	public void setRecords(List<RedeemHistory> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetRedeemHistoryResp [results=" + records + "]";
	}
	
}
