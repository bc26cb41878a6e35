/*
 * Target type for parsing a JigsawSystem query reply; the service reads its results list as the
 * matched rows.
 */
package cn.lorrolix.jigsaw.bmob.resps;

import cn.lorrolix.jigsaw.bmob.entities.JigsawSystem;

import java.util.List;

public class GetJigsawSystemResp {

	public List<JigsawSystem> results;

	public List<JigsawSystem> getResults() {
		return results;
	}

	public void setResults(List<JigsawSystem> results) {
		this.results = results;
	}
}
