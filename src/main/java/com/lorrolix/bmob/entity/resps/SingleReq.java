/*
 * Describes one request in a batch as an HTTP method name, a path and a body of any type; toString
 * prints all three, relying on the body's own toString.
 */
package com.lorrolix.bmob.entity.resps;

public class SingleReq {

	private String method;
	private String path;
	private Object body;

	public Object getBody() {
		return body;
	}

	public String getMethod() {
		return method;
	}

	public String getPath() {
		return path;
	}

	public void setBody(Object body) {
		this.body = body;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	@Override
	public String toString() {
		return "SingleReq [method=" + method + ", path=" + path + ", body=" + body + "]";
	}

}
