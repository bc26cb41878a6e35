/*
 * Builds a fixed-size card actor for one pet. The pet's info is looked up once when the card is
 * made, and the head picture and level text are drawn from that level. setSelected only shows or
 * hides a frame that starts hidden.
 */
package app.pet;

import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.utils.PetDataHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.util.GdxUtils;

/** A card of an owned pet for the PK pet choice: its head and level; selected shows a frame. */
public class PetCard extends Group {

	public static final float WIDTH = 140, HEIGHT = 170;
	public PetType petType;
	public PetInfoBean petInfo;
	public Image frameImage, headImage;
	public Label levelLabel;
	public boolean selected;

	public PetCard(PetType petType) {
		this.petType = petType;
		// The head image and the "Lv." text are built only here from this level, and this class
		// never refreshes them afterwards.
		petInfo = PetDataHelper.getInstance().getPetInfoBean(petType);
		setSize(WIDTH, HEIGHT);
		frameImage = GdxUtils.createImage("pet/petItemSelected");
		frameImage.setSize(WIDTH, HEIGHT);
		frameImage.setVisible(false);
		// The frame is added first so it is drawn behind the head and the label.
		addActor(frameImage);
		headImage = GdxUtils.createImage("common/" + PetDataHelper.getHeadPicFileName(petType, petInfo.getLevel()));
		// A 120 by 120 head (WIDTH - 20) sits at (10, 40), which leaves the bottom 40 units for
		// the level label.
		headImage.setBounds(10, 40, WIDTH - 20, WIDTH - 20);
		addActor(headImage);
		levelLabel = GdxUtils.createLabel("font_normal", "Lv." + petInfo.getLevel(), Color.WHITE);
		levelLabel.setAlignment(Align.center);
		levelLabel.setBounds(0, 0, WIDTH, 40);
		addActor(levelLabel);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		frameImage.setVisible(selected);
	}
}
