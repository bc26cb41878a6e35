/*
 * Records the tapped pet card's type as the dialog's chosen pet type and marks it in the dialog's
 * pet list, with a click sound.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.pet.PetCard;
import app.util.SoundManager;

/** Picks the tapped pet as the one to fight with in PetSelectDialog. */
public class PetCardClickListener extends ClickListener {
	public final PetSelectDialog dialog;
	public final PetCard card;

	public PetCardClickListener(PetSelectDialog dialog, PetCard card) {
		this.dialog = dialog;
		this.card = card;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("common/sound.button.click");
		dialog.petType = card.petType;
		// The stored type and the list's selection get the same value, so they stay in step.
		dialog.petList.setSelected(card.petType);
	}
}
