/*
 * Places one PetCard for each pet type in a horizontal row and keeps them in cards, so that one
 * pet can be highlighted at a time.
 */
package app.pet;

import cn.lorrolix.petsystem.enums.PetType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.List;

import app.util.GdxUtils;

/** A row of PetCards, spacing apart from startX; one of them is selected. */
public class PetListView extends Group {

	public List<PetCard> cards = new ArrayList<PetCard>();

	public PetListView(List<PetType> petTypes, int spacing, int startX) {
		// The cards receive touches; the group's empty space between them does not.
		setTouchable(Touchable.childrenOnly);
		PetCard[] array = new PetCard[petTypes.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = new PetCard(petTypes.get(i));
			cards.add(array[i]);
		}
		GdxUtils.layoutHorizontally(this, spacing, startX, array);
	}

	public void setSelected(PetType petType) {
		for (PetCard card : cards) {
			// Compares by identity. A type that is not in the list deselects every card.
			card.setSelected(card.petType == petType);
		}
	}
}
