package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.JsonValue;

/** Stand-in for gdx-facebook's JsonResult: lets the game's code run; does nothing else. */
public class JsonResult implements Result {
	private JsonValue jsonValue;

	/**
	 * Always null here, unlike gdx-facebook's JsonResult.
	 */
	public JsonValue getJsonValue() {
		return jsonValue;
	}
}
