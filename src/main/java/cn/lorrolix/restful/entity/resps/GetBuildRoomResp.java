/*
 * Holds the list of BuildRoom records that a JSON response body is mapped into; findBuildRooms
 * reads it back through getRecords.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.BuildRoom;

import java.util.List;

public class GetBuildRoomResp {
	public List<BuildRoom> records;

	public List<BuildRoom> getRecords() {
		return records;
	}

	public void setRecords(List<BuildRoom> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetBuildRoomResp [records=" + records + "]";
	}
	
}
