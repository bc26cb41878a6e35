package cn.lorrolix.frame;

import java.util.HashMap;

/**
 * A screen context map that can be filled in one chain: new VMap().set("type", 2).
 */
public class VMap<V> extends HashMap<String, V> {

	/**
	 * Replaces an existing key like put, and returns this so calls can be chained.
	 */
	public VMap<V> set(String key, V value) {
		put(key, value);
		return this;
	}
}
