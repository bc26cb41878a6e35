package petui;

import app.util.GdxUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

/** A row of item slots, each with its background and its item. */
public class ItemGroup extends Group {

	public static final float SPACING = 20;

	/** One place of the row; view is the slot's group, where a dropped item flies back to. */
	public static class Slot {
		public Group view;
		public ItemActor item;
	}

	public List<ItemActor> items;

	public ItemGroup(List<ItemActor> items) {
		this.items = items;
		// Only children take touches; the group itself does not.
		setTouchable(Touchable.childrenOnly);
		Group[] views = new Group[items.size()];
		for (int i = 0; i < views.length; i++) {
			ItemActor item = items.get(i);
			Slot slot = new Slot();
			slot.view = new Group();
			// Each slot takes its size from its item.
			slot.view.setSize(item.getWidth(), item.getHeight());
			Image bg = GdxUtils.createImage("pet/itemSlot");
			bg.setSize(item.getWidth(), item.getHeight());
			// The background takes no touches, so they reach the item on top of it.
			bg.setTouchable(Touchable.disabled);
			slot.view.addActor(bg);
			// Added after the background, so the item is drawn on top.
			slot.view.addActor(item);
			slot.item = item;
			// Back link that lets a dragged copy find its way home.
			item.slot = slot;
			views[i] = slot.view;
		}
		// Slots sit in one row with SPACING between them.
		GdxUtils.layoutHorizontally(this, SPACING, 0, views);
	}

	public void refresh() {
		for (ItemActor item : items) {
			item.refresh();
		}
	}
}
