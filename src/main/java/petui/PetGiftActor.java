/*
 * Shows a gift box image with a count label in its top-right corner. refresh takes the count from
 * the size of PetDataHelper's pending gift list. The actor never refreshes itself after
 * construction, so the label changes only when refresh is called again.
 */
package petui;

import cn.lorrolix.petsystem.utils.PetDataHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.util.GdxUtils;

/** The gift box of the pet screen, with the number of gifts waiting (one per 4 hours, up to 6). */
public class PetGiftActor extends Group {

	public static final float SIZE = 110;
	public Image box;
	public Label countLabel;
	public int count;

	public PetGiftActor() {
		setSize(SIZE, SIZE);
		setTouchable(Touchable.disabled);
		box = GdxUtils.createImage("pet/gift");
		box.setSize(SIZE, SIZE);
		addActor(box);
		countLabel = GdxUtils.createLabel("font_normal", "", Color.WHITE);
		countLabel.setAlignment(Align.right);
		// The label is the top 36-pixel band and stops 4 pixels short of the right edge. With SIZE
		// 110 it spans x 0 to 106 and y 74 to 110, so the right-aligned number sits in the box's
		// corner.
		countLabel.setBounds(0, SIZE - 36, SIZE - 4, 36);
		addActor(countLabel);
		refresh();
	}

	public void refresh() {
		count = PetDataHelper.getInstance().getNeedReceivePetGifts().gifts.size();
		countLabel.setText("" + count);
		// Zero gifts hides the label instead of showing 0.
		countLabel.setVisible(count > 0);
	}
}
