package petdialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.petsystem.utils.PetDataHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 领养第一只宠物: shown when no pet is owned; adopting gives the first pet (petA) a random name and
 * runs onAdopted once the dialog is gone.
 */
public class AdoptFirstPetDialog extends PopDialog {

	public Runnable onAdopted;
	public Actor adoptButton;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/adopt_first_pet_dialog.xml");
	}

	@Override
	public void initUI() {
		adoptButton = findActor("adopt");
	}

	@Override
	public void bindListeners() {
		bindClickListener(adoptButton, new Runnable() {
			@Override
			public void run() {
				// Clicks are ignored while canTouch is false.
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				// Adopts before hiding, so onAdopted already sees the new pet.
				PetDataHelper.getInstance().adoptFirstPet(PetDataHelper.getRandomName());
				// onAdopted runs only once the dialog is gone.
				hide(onAdopted);
			}
		});
	}
}
