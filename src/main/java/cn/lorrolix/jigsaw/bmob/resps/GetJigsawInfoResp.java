/*
 * Holds the results list of a JigsawInfo query reply, as a public field with plain accessors.
 */
package cn.lorrolix.jigsaw.bmob.resps;

import cn.lorrolix.jigsaw.bmob.entities.JigsawInfo;

import java.util.List;

/**
 * @description：拿到集合的请求反馈类
 */
public class GetJigsawInfoResp {

	public List<JigsawInfo> results;

	public List<JigsawInfo> getResults() {
		return results;
	}

	public void setResults(List<JigsawInfo> results) {
		this.results = results;
	}
}
