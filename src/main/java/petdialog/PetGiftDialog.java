/*
 * A pop-up that lists the pending pet gifts and lets the player take them. initProperties loads
 * the gifts before initUI builds one 70-by-70 image per gift in a centred row. Receiving plays a
 * sound, passes the same gifts object to PetDataHelper and closes the dialog.
 */
package petdialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.petsystem.entities.PetGifts;
import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.utils.PetDataHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 宠物礼物: the food and soap gifts gathered since the last visit (one per 4 hours, up to 6);
 * receiving adds them to the stock.
 */
public class PetGiftDialog extends PopDialog {

	public PetGifts gifts;
	public Group giftsGroup;
	public Actor receiveButton, emptyLabel;

	@Override
	public void initProperties() {
		gifts = PetDataHelper.getInstance().getNeedReceivePetGifts();
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/pet_gift_dialog.xml");
	}

	@Override
	public void initUI() {
		giftsGroup = findActor("giftsGroup");
		receiveButton = findActor("receive");
		emptyLabel = findActor("emptyLabel");
		Image[] images = new Image[gifts.gifts.size()];
		for (int i = 0; i < images.length; i++) {
			Object gift = gifts.gifts.get(i);
			// Every gift that is not a FoodType is cast to SoapType, so a gift of any other kind
			// would throw ClassCastException here.
			String name = gift instanceof FoodType ? ((FoodType) gift).imageName : ((SoapType) gift).imageName;
			images[i] = GdxUtils.createImage(name);
			images[i].setSize(70, 70);
		}
		Group row = new Group();
		giftsGroup.addActor(row);
		GdxUtils.layoutHorizontally(row, 10, 0, images);
		GdxUtils.centerInParent(row);
		emptyLabel.setVisible(images.length == 0);
		// With no gifts the empty label shows and the receive button ignores touches, so an empty
		// list is never received.
		receiveButton.setTouchable(images.length > 0 ? Touchable.enabled : Touchable.disabled);
	}

	@Override
	public void bindListeners() {
		bindClickListener(receiveButton, new Runnable() {
			@Override
			public void run() {
				if (!canTouch) return;
				SoundManager.playSound("common/sound.reward.coin");
				PetDataHelper.getInstance().receivePetGifts(gifts);
				hide(closeCallback);
			}
		});
	}
}
