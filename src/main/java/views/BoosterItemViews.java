/*
 * Holds the actors found by name in a built booster item group. bindActors must run before the
 * fields are read. A name that is absent from the group leaves its field null, as findActor
 * returns null.
 */
package views;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The actors of one PK booster item (the "boosterItemPK" template).
 */
public class BoosterItemViews {
	public final int variant;

	public Object button;
	public Object countGroup;
	public Object countLabel;
	public Object highlightImage;

	public BoosterItemViews(int variant) {
		this.variant = variant;
	}

	public void bindActors(Group group) {
		button = group.findActor("boosterImg");
		countGroup = group.findActor("numGroup");
		countLabel = group.findActor("numLabel");
		highlightImage = group.findActor("highlight");
	}
}
