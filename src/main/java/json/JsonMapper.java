package json;

import com.google.gson.Gson;

/**
 * Reads and writes JSON for the REST services; hands the work on to Gson. Null fields are left out.
 */
public class JsonMapper {
	private final Gson gson;

	public JsonMapper() {
		// Uses a plain Gson with its default settings and no date pattern.
		this(new Gson());
	}

	/**
	 * Package-private, so that JsonMapperBuilder can hand in a Gson it has configured.
	 */
	JsonMapper(Gson gson) {
		this.gson = gson;
	}

	public <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	public String toJson(Object obj) {
		return gson.toJson(obj);
	}
}
