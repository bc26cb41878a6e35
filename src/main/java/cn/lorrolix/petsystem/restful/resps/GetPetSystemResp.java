/*
 * Wrapper for a response's records list of PetSystem entries, exposed both as a public field and
 * through a getter and setter.
 */
package cn.lorrolix.petsystem.restful.resps;

import cn.lorrolix.petsystem.restful.entities.PetSystem;

import java.util.List;

public class GetPetSystemResp {
	public List<PetSystem> records;

	public List<PetSystem> getRecords() {
		return records;
	}

	public void setRecords(List<PetSystem> records) {
		this.records = records;
	}
}
