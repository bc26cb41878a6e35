/*
 * Holds one remote configuration entry: a key, a String value and a description. The value is held
 * only as text, so any conversion to numbers or flags falls to the caller.
 */
package com.lorrolix.bmob.entity;

public class RemoteConfig {
	private String objectId;
	private String key;
	private String value;
	private String desc;
	public String getDesc() {
		return desc;
	}
	public String getKey() {
		return key;
	}
	public String getObjectId() {
		return objectId;
	}
	public String getValue() {
		return value;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public String toString(){
		// Quotes every field, so an unset value prints as value='null'.
		return "RemoteConfig{" +
				"objectId='" + objectId + '\'' +
				", key='" + key + '\'' +
				", value='" + value + '\'' +
				", desc='" + desc + '\'' +
				'}';
	}
}
