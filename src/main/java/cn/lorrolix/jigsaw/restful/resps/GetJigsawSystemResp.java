package cn.lorrolix.jigsaw.restful.resps;

import cn.lorrolix.jigsaw.restful.entities.JigsawSystem;

import java.util.List;

/**
 * Response wrapper holding a list of JigsawSystem records under "records".
 */
public class GetJigsawSystemResp {
	public List<JigsawSystem> records;

	/**
	 * Returns the held list itself, not a copy.
	 */
	public List<JigsawSystem> getRecords() {
		return records;
	}
}
