package petui;

import cn.lorrolix.petsystem.entities.PetDefine;
import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.petsystem.utils.PetDefineReader;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.GdxUtils;

/**
 * A pet's icon in the pet bar. An owned pet shows its head (petActor); a pet not owned shows an
 * egg, and can be adopted (adoptable) once the pet before it has reached a level that lays an egg.
 */
public class PetItem extends Group {

	public static final float SIZE = 110;
	public PetType petType;
	public Image petActor;
	public Image bg, eggImage, selectedImage, remindImage;
	public boolean adoptable, selected;

	public PetItem(PetType petType) {
		this.petType = petType;
		setSize(SIZE, SIZE);
		bg = GdxUtils.createImage("pet/petItemBg");
		bg.setSize(SIZE, SIZE);
		addActor(bg);
		selectedImage = GdxUtils.createImage("pet/petItemSelected");
		selectedImage.setSize(SIZE, SIZE);
		selectedImage.setVisible(false);
		addActor(selectedImage);
		eggImage = GdxUtils.createImage("pet/egg");
		eggImage.setSize(SIZE, SIZE);
		addActor(eggImage);
		remindImage = GdxUtils.createImage("common/remind");
		remindImage.setSize(30, 30);
		remindImage.setPosition(SIZE - 30, SIZE - 30);
		addActor(remindImage);
		refresh();
	}

	public void refresh() {
		PetDataHelper helper = PetDataHelper.getInstance();
		PetInfoBean info = helper.getPetInfoBean(petType);
		if (info != null) {
			// Created on the first refresh that finds the pet owned, then reused.
			if (petActor == null) {
				petActor = new Image();
				petActor.setSize(SIZE, SIZE);
				// Put just above the selection frame, so it draws over the frame but under the egg
				// and the remind dot.
				addActorAfter(selectedImage, petActor);
			}
			// Reset on every refresh, since the head picture depends on the pet's current level.
			petActor.setDrawable(GdxUtils.getRegionDrawable("common/" + PetDataHelper.getHeadPicFileName(petType, info.getLevel())));
			adoptable = true;
		} else {
			adoptable = canAdopt();
		}
		eggImage.setVisible(info == null);
		// An egg that cannot be adopted yet is dimmed to 40% opacity.
		eggImage.setColor(1, 1, 1, adoptable ? 1 : 0.4f);
		// Only an owned pet can show the remind dot.
		remindImage.setVisible(info != null && (helper.isHungry(petType) || helper.isDirty(petType)));
	}

	/** The first pet may always be adopted; any other once the one before it has laid its egg. */
	public boolean canAdopt() {
		if (petType.index == 0) return true;
		PetType prev = null;
		// Finds the type whose index is one lower. If none exists, prev stays null and the pet
		// cannot be adopted.
		for (PetType type : PetType.values()) {
			if (type.index == petType.index - 1) prev = type;
		}
		PetInfoBean prevInfo = prev == null ? null : PetDataHelper.getInstance().getPetInfoBean(prev);
		if (prevInfo == null) return false;
		// Checks every level up to the current one, so once the egg level has been passed the pet
		// stays adoptable.
		for (int level = 1; level <= prevInfo.getLevel(); level++) {
			PetDefine define = PetDefineReader.getInstance().getPetDefine(prev.code, level);
			if (define != null && define.getEgg() > 0) return true;
		}
		return false;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		selectedImage.setVisible(selected);
	}
}
