/*
 * Exposes lastTime and an untyped gift list as public fields, without accessors.
 */
package cn.lorrolix.petsystem.entities;

import java.util.List;

public class PetGifts {
	public long lastTime;
	public List<Object> gifts;
}
