package json;

import com.google.gson.GsonBuilder;

/**
 * Builds a JsonMapper that reads and writes dates in datePattern (e.g. "yyyy-MM-dd HH:mm:ss").
 */
public class JsonMapperBuilder {
	public String datePattern;

	public JsonMapper build() {
		GsonBuilder builder = new GsonBuilder();
		// With no pattern set, Gson keeps its default date format.
		if (datePattern != null) {
			builder.setDateFormat(datePattern);
		}
		return new JsonMapper(builder.create());
	}
}
