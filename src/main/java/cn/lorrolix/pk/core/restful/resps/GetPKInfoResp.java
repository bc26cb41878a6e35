/*
 * Carries the list of PK records parsed from a query response body; the list stays null when the
 * response has none.
 */
package cn.lorrolix.pk.core.restful.resps;

import cn.lorrolix.pk.core.restful.entities.PKInfo;

import java.util.List;

public class GetPKInfoResp {

    public List<PKInfo> records;

    public List<PKInfo> getRecords() {
        return records;
    }

    public void setRecords(List<PKInfo> records) {
        this.records = records;
    }
}
