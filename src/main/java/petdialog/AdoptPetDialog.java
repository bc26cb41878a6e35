/*
 * A pop-up that shows the given pet type's picture and, when its adopt button is tapped, records a
 * new pet of that type under a random name before closing.
 */
package petdialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.utils.PetDataHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

/** 领养新宠物: adopts the given pet with a random name and runs onAdopted once the dialog is gone. */
public class AdoptPetDialog extends PopDialog {

	public PetType petType;
	public Runnable onAdopted;
	public Image petImage;
	public Actor adoptButton;

	public AdoptPetDialog(PetType petType) {
		this.petType = petType;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/adopt_pet_dialog.xml");
	}

	@Override
	public void initUI() {
		petImage = findActor("petImage");
		adoptButton = findActor("adopt");
		// petType must be non-null here, because its image names the region that is shown.
		petImage.setDrawable(GdxUtils.getRegionDrawable(petType.image));
	}

	@Override
	public void bindListeners() {
		bindClickListener(adoptButton, new Runnable() {
			@Override
			public void run() {
				// Taps while canTouch is false are dropped, so no sound plays and nothing is
				// adopted.
				if (!canTouch) return;
				SoundManager.playSound("common/sound.button.click");
				PetDataHelper.getInstance().adoptNewPet(petType, PetDataHelper.getRandomName());
				// The adoption is saved before hide is called, so onAdopted already sees the new
				// pet.
				hide(onAdopted);
			}
		});
	}
}
