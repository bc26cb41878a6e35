package cn.lorrolix.restful.entity;

/**
 * One remote configuration entry: a name and its value.
 */
public class RemoteConfig {
	/**
	 * A null name prints as name='null', which looks the same as the text null.
	 */
	private String name;
	private String value;

	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "RemoteConfig{name='" + name + "', value='" + value + "'}";
	}
}
