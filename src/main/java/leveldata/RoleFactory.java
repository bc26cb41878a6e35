/*
 * Builds a table from element and target codes to icon region names once, when the class loads,
 * and makes spine and icon actors from a code. createRoleActor does the same as create, and
 * createActor looks its code up in roleConfigs.
 */
package leveldata;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;
import java.util.Map;

import app.ui.SpineActor;
import app.util.GdxUtils;

/**
 * Builds the actors that stand for an element or a target: the role's spine ("game/role" plus the
 * code) and its icon. Element codes use the element's image as icon; target codes use
 * "element/target" plus the code with its first letter in upper case.
 */
public class RoleFactory {
	public static final Map<String, RoleConfig> roleConfigs = new HashMap<>();

	static {
		for (ElementType type : ElementType.values()) {
			roleConfigs.put(type.code, new RoleConfig(type.code, type.imageName));
		}
		// Targets are put after elements, so a target code equal to an element code replaces that
		// element's icon entry.
		for (TargetType type : TargetType.values()) {
			roleConfigs.put(type.code, new RoleConfig(type.code,
					"element/target" + Character.toUpperCase(type.code.charAt(0)) + type.code.substring(1)));
		}
	}

	/**
	 * The role's spine for a code.
	 */
	public static SpineActor create(String code) {
		return new SpineActor("game/role" + code);
	}

	/**
	 * The partner shown beside the player, by its role id.
	 */
	public static SpineActor createRoleActor(String roleId) {
		return create(roleId);
	}

	/**
	 * The icon image for a code.
	 */
	public static Actor createActor(String code) {
		// A code missing from roleConfigs makes get return null, and reading iconRegion then
		// throws NullPointerException.
		return GdxUtils.createImage(roleConfigs.get(code).iconRegion);
	}

	public static class RoleConfig {
		public final String code;
		public final String iconRegion;

		public RoleConfig(String code, String iconRegion) {
			this.code = code;
			this.iconRegion = iconRegion;
		}
	}
}
