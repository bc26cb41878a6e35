/*
 * Matches a query reply's results array; findPetInfos parses into it and treats null or empty
 * results as no data.
 */
package cn.lorrolix.petsystem.bmob.resps;

import cn.lorrolix.petsystem.bmob.entities.PetInfo;

import java.util.List;

public class GetPetInfoResp {
    public  List<PetInfo> results;

    public List<PetInfo> getResults() {
        return results;
    }

    public void setResults(List<PetInfo> results) {
        this.results = results;
    }
}
