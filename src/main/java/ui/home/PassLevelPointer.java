/*
 * A pointer over a map group of ten levels that sits above the "levelN" child for the user's place
 * in that group. Clicking its button opens a reward preview.
 */
package ui.home;

import app.bridge.UserData;
import app.ui.SpineActor;
import app.ui.views.MenuPopupBinder;
import app.util.GroupUtil;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class PassLevelPointer extends Group {

	public MenuPopupBinder view;
	public int passLevel;

	public boolean showPrevious;
	
	public PassLevelPointer(boolean p) {
		view = new MenuPopupBinder(1);
		passLevel = 1;
		showPrevious = p;
		GroupUtil.copyGroupFromLoader(this, "passLevelPointer");
		setTransform(false);
		view.bind(this);

		// 在每组 10 关中的位置（1~10）
		int currentIndex = UserData.getInstance().getPassLevel() % 10 + 1;
		if (currentIndex > 1 && showPrevious) {
			currentIndex--;
		}
		
		passLevel = currentIndex;
		Vector2 position = getLevelPosition(passLevel);
		Actor pointerActor = (SpineActor) view.pointer;
		// Centers the pointer horizontally over the level node.
		pointerActor.setPosition(position.x - pointerActor.getWidth() /2, position.y);
		
		((Group) view.button).addListener(new PassLevelClickListener(this));
	}

	/**
	 * Returns the center x, and the top y plus 60, of the child "level"+level. For levels outside
	 * 1 to 10, or when no such child exists, it returns (0, 0).
	 */
	public final Vector2 getLevelPosition(int level) {
		Vector2 v = new Vector2();
		if (level >= 1 && level <= 10) {
			Actor levelNode = findActor("level" + level);
			if (levelNode != null) {
				v.add(levelNode.getX(Align.center),
						levelNode.getY(Align.top) + 60);
			}
		}
		return v;
	}
}
