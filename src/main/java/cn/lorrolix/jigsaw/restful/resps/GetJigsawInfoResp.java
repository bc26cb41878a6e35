package cn.lorrolix.jigsaw.restful.resps;

import cn.lorrolix.jigsaw.restful.entities.JigsawInfo;

import java.util.List;

/**
 * Response wrapper holding a list of JigsawInfo records under "records".
 */
public class GetJigsawInfoResp {
	public List<JigsawInfo> records;

	/**
	 * Returns the held list itself, not a copy.
	 */
	public List<JigsawInfo> getRecords() {
		return records;
	}
}
