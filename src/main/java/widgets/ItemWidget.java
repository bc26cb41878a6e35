package widgets;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The actors of one target item (the "targetItem" template): its icon and its count label. The
 * variant is kept as the other binders keep theirs; variant 5 is the level target item.
 */
public class ItemWidget {
	public final int variant;

	public Object icon;
	public Object label;

	public ItemWidget(int variant) {
		this.variant = variant;
	}

	/**
	 * A name missing from the group leaves its field null, because findActor returns null.
	 */
	public void addTo(Group group) {
		icon = group.findActor("img");
		label = group.findActor("numLabel");
	}
}
