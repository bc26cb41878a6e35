/*
 * Builds one PetItem per given pet type, in list order, and lays the items out in a row 15 apart.
 * refresh re-reads each item's pet data.
 */
package petui;

import cn.lorrolix.petsystem.enums.PetType;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

import app.util.GdxUtils;

/** The pet bar: one PetItem per pet type, in a row. */
public class PetItemsGroup extends Group {

	public List<PetItem> items = new ArrayList<PetItem>();

	public PetItemsGroup(List<PetType> petTypes) {
		// Only the items take touches, not the gaps between them.
		setTouchable(Touchable.childrenOnly);
		PetItem[] array = new PetItem[petTypes.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = new PetItem(petTypes.get(i));
			items.add(array[i]);
		}
		GdxUtils.layoutHorizontally(this, 15, 0, array);
	}

	public void refresh() {
		for (PetItem item : items) {
			item.refresh();
		}
	}
}
