package androidx.appcompat.widget;

import app.action.ActionFactory;
import app.action.DropPathHelper;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.lorrolix.common.uiediter.entry.ActionDefine;

/**
 * Builds a named action ("action_dialog/DialogShow") from the loaded action definitions.
 */
public class PresetActions {

	/**
	 * A new action each call, or null when no definition has that name.
	 */
	public static Action get(String name) {
		// An entry under that name that is not an ActionDefine fails this cast with
		// ClassCastException.
		ActionDefine define = (ActionDefine) DropPathHelper.getInstance().actionDefines.get(name);
		if (define == null) {
			return null;
		}
		// Builds from define.copy() rather than the stored definition, so each call gets its own
		// action.
		return ActionFactory.createAction(define.copy());
	}
}
