/*
 * Same shape for PetSystem rows: a public results list with accessors, null until JSON parsing
 * fills it.
 */
package cn.lorrolix.petsystem.bmob.resps;

import cn.lorrolix.petsystem.bmob.entities.PetSystem;

import java.util.List;

public class GetPetSystemResp {
    public  List<PetSystem> results;

    public List<PetSystem> getResults() {
        return results;
    }

    public void setResults(List<PetSystem> results) {
        this.results = results;
    }
}
