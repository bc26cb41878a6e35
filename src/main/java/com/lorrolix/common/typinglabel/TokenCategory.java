/*
 * Enumerates the kinds of tokens, from wait and speed to effect start and end markers.
 */
package com.lorrolix.common.typinglabel;

public enum TokenCategory {
	WAIT,
	SPEED,
	COLOR,
	VARIABLE,
	EVENT,
	RESET,
	SKIP,
	EFFECT_START,
	EFFECT_END
}
