/*
 * A scrolling shop list with one line for each food type, followed by one for each soap type. Each
 * line shows the item's stock and three buy buttons. A tap pays through NotEnoughCoinDialog, adds
 * the amount to the local stock, submits the whole pet system and refreshes that line's count.
 */
package petdialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.petsystem.utils.PetSubmitHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.dialog.NotEnoughCoinDialog;
import app.ui.BaseGroup;
import app.ui.DisableableButton;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 宠物商店: food and soap for coins, by 1, 5 or 10 (each type's price, price5, price10).
 */
public class PetShopDialog extends PopDialog {

	public Group listGroup;
	public Table table;

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/pet_shop_dialog.xml");
	}

	@Override
	public void initUI() {
		listGroup = findActor("listGroup");
		table = new Table();
		table.top();
		for (FoodType type : FoodType.values()) {
			// Food lines pass a null soap type; ShopLine uses a null foodType to tell soap lines
			// apart.
			table.add(new ShopLine(type, null, type.imageName, type.price, type.price5, type.price10));
			table.row();
		}
		for (SoapType type : SoapType.values()) {
			table.add(new ShopLine(null, type, type.imageName, type.price, type.price5, type.price10));
			table.row();
		}
		ScrollPane pane = new ScrollPane(table);
		// Only vertical scrolling is allowed, and the pane takes the listGroup's size so the list
		// scrolls inside it.
		pane.setScrollingDisabled(true, false);
		pane.setSize(listGroup.getWidth(), listGroup.getHeight());
		listGroup.addActor(pane);
	}

	/** One line of the shop, from the "petShopLine" template. */
	public class ShopLine extends BaseGroup {
		public FoodType foodType;
		public SoapType soapType;
		public Label countLabel;

		public ShopLine(FoodType foodType, SoapType soapType, String image, int price1, int price5, int price10) {
			this.foodType = foodType;
			this.soapType = soapType;
			// The template must hold icon, countLabel, buy1, buy5 and buy10, which the lines below
			// look up.
			GroupUtil.copyGroupFromLoader(this, "petShopLine");
			((Image) findActor("icon")).setDrawable(GdxUtils.getRegionDrawable(image));
			countLabel = findActor("countLabel");
			bindBuy("buy1", 1, price1);
			bindBuy("buy5", 5, price5);
			bindBuy("buy10", 10, price10);
			refresh();
		}

		private void bindBuy(String name, final int num, final int price) {
			DisableableButton button = findActor(name);
			// The label reads count then price, for example x5 40 for five items at a price of 40.
			button.label.setText("x" + num + " " + price);
			bindClickListener(button, new Runnable() {
				@Override
				public void run() {
					if (!canTouch) return;
					SoundManager.playSound("common/sound.button.click");
					buy(num, price);
				}
			});
		}

		public void buy(int num, int price) {
			// The price is the bundle's full price, not a per-item price; if payment fails,
			// nothing is added or sent.
			if (!NotEnoughCoinDialog.pay(getStage(), price)) return;
			if (foodType != null) {
				PetDataHelper.getInstance().incrFoodCount(foodType, num);
			} else {
				PetDataHelper.getInstance().incrSoapCount(soapType, num);
			}
			// The whole pet system is submitted, not just this item's count.
			PetSubmitHelper.submitPetSystem(PetDataHelper.getInstance().getPetSystem());
			refresh();
		}

		public void refresh() {
			// The same null test as buy decides which count to show.
			int count = foodType != null ? PetDataHelper.getInstance().getFoodCount(foodType)
					: PetDataHelper.getInstance().getSoapCount(soapType);
			countLabel.setText("" + count);
		}
	}
}
