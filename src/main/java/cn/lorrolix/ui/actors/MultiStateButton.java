package cn.lorrolix.ui.actors;

import app.util.GdxUtils;
import app.util.GroupUtil;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.HashMap;
import java.util.Map;

/**
 * A tab-like button with three looks (on, off, locked), built from a template whose children are
 * "img" (the state image) and "tag" (a small badge such as "new").
 */
public class MultiStateButton extends Group {

	public enum Tag {
		tagNew
	}

	public String on, off, lock;
	public boolean selected, locked;
	public MultiStateButtonGroup group;
	public Image image, tagImage;
	/** Badge regions by tag; tagIcons and tagImages are the same map. */
	public Map<Tag, String> tagImages = new HashMap<Tag, String>();
	/**
	 * Both names refer to one map. Assigning a new map to either field ends the sharing.
	 */
	public Map<Tag, String> tagIcons = tagImages;
	public Tag tag;

	public MultiStateButton(String uiDef, String on, String off, String lock) {
		this.on = on;
		this.off = off;
		this.lock = lock;
		// on, off and lock are set before this, so the refresh below can already draw the right
		// look.
		GroupUtil.copyGroupFromLoader(this, uiDef);
		image = findActor("img");
		tagImage = findActor("tag");
		// The first look is off, since locked and selected both start false.
		refresh();
	}

	public boolean isLocked() {
		return locked;
	}

	/** Selects this button; through its group the others turn off. */
	public void select() {
		// Inside a group, the group turns the others off; a locked button is then left as it was.
		if (group != null) {
			group.select(this);
		} else {
			setSelected(true);
		}
	}

	public void setSelected(boolean selected) {
		// This skips the group, so the other buttons keep their state.
		this.selected = selected;
		refresh();
	}

	public void setTag(Tag tag) {
		this.tag = tag;
		refresh();
	}

	public void refresh() {
		// Locked outranks selected: a button that is locked and selected shows lock.
		String name = locked ? lock : (selected ? on : off);
		// A null region name keeps the previous drawable.
		if (image != null && name != null) {
			image.setDrawable(GdxUtils.getRegionDrawable(name));
		}
		if (tagImage != null) {
			String tagName = tag == null ? null : tagImages.get(tag);
			// The badge hides when there is no tag or no region for that tag.
			tagImage.setVisible(tagName != null);
			if (tagName != null) {
				tagImage.setDrawable(GdxUtils.getRegionDrawable(tagName));
			}
		}
	}
}
