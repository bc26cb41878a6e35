package cn.lorrolix.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.home.StateButtonListener;

/**
 * A row of MultiStateButtons of which one is selected at a time.
 */
public class MultiStateButtonGroup extends Group {

	public List<MultiStateButton> buttons = new ArrayList<MultiStateButton>();
	public float spacing;
	public MultiStateButton selected;

	public MultiStateButtonGroup(MultiStateButton... buttons) {
		// The group itself takes no touches; only its buttons do.
		setTouchable(Touchable.childrenOnly);
		Collections.addAll(this.buttons, buttons);
		for (MultiStateButton button : buttons) {
			button.group = this;
			button.addListener(new StateButtonListener(this, button));
			addActor(button);
		}
		// spacing is still 0 here. After setting spacing, call layout again.
		layout();
	}

	/** Places the buttons left to right, spacing apart, and sizes the group around them. */
	public void layout() {
		float x = 0, height = 0;
		for (MultiStateButton button : buttons) {
			button.setPosition(x, 0);
			x += button.getWidth() + spacing;
			height = Math.max(height, button.getHeight());
		}
		// The trailing spacing is dropped: widths 100 and 80 with spacing 10 give 190. An empty
		// row is 0 wide.
		setSize(buttons.isEmpty() ? 0 : x - spacing, height);
	}

	/** A locked button is not selected. */
	public void select(MultiStateButton button) {
		// A locked button changes nothing; the earlier selection stays.
		if (button.isLocked()) {
			return;
		}
		selected = button;
		for (MultiStateButton b : buttons) {
			// Every listed button is set. A button not in the list leaves all of them off, yet it
			// is still stored in selected.
			b.setSelected(b == button);
		}
	}
}
