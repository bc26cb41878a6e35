/*
 * Holds the list of PKInfo records from a query response. The list stays null until it is
 * assigned.
 */
package cn.lorrolix.pk.core.bmob.resps;

import cn.lorrolix.pk.core.bmob.entities.PKInfo;

import java.util.List;

public class GetPKInfoResp  {
    public List<PKInfo> results;

    public List<PKInfo> getResults() {
        return results;
    }

    public void setResults(List<PKInfo> results) {
        this.results = results;
    }
}
