/*
 * Holds the records list of a pet-info query response; findPetInfos in PetInfoService maps the
 * JSON body onto it.
 */
package cn.lorrolix.petsystem.restful.resps;

import cn.lorrolix.petsystem.restful.entities.PetInfo;

import java.util.List;

public class GetPetInfoResp {
	public List<PetInfo> records;

	public List<PetInfo> getRecords() {
		return records;
	}

	public void setRecords(List<PetInfo> records) {
		this.records = records;
	}
}
