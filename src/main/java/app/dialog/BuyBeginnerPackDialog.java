/*
 * Shows the beginner pack offer. Prices come from the billing client when it has them, and
 * otherwise from the BuyCoinType dollar amounts. A fixed reward list is built, and a buyer count
 * grows with elapsed time. The dialog also sets a 30-unit close timer. Pressing buy locks the
 * dialog and starts a purchase whose result goes to a BuyPackCallback holding this dialog, and
 * onPurchage reports the pack price to the analytics logger in USD.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import billing.BillingClient;
import app.ui.views.PriceTagBinder;
import app.util.GroupUtil;
import app.util.SoundManager;
import reward.tapcard.Reward;

public class BuyBeginnerPackDialog extends DelayCloseDialog{
	
	public static final int DEFAULT_MODE = 0;
	
	public PriceTagBinder ui = new PriceTagBinder(1);
	    
	public BuyBeginnerPackDialog(){
		super(true);
	}
	
	/**是否正在购买中*/
	public boolean purchasing = false;
	
	@Override
	public void bindCommonListeners(){
		close.addListener(new ClickListener(){
			public void clicked (InputEvent event, float x, float y) {	
				// While a purchase is in flight the close button does nothing, so the dialog
				// cannot be dismissed before the purchase result arrives.
				if(purchasing){
					return;
				}
				SoundManager.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}

	@Override
	public void bindListeners() {
		ui.buyButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");	
				buy();
			}
		});
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/buy_beginner_pack_dialog.xml");
	}

	public String priceText;
	public String origPriceText;
	public List<Reward> rewards;
	
	@Override
	public void initProperties() {
		// Fallback label built from the catalogue price, replaced by whatever getPrice returns for
		// the product id when that is non-null.
		priceText = "$" + BuyCoinType.beginnerPack.price;
		if(LorroLix.billingService!=null){
			String price = ((BillingClient)LorroLix.billingService).getPrice(BuyCoinType.beginnerPack.produceId);
			if(price!=null){
				priceText = ((BillingClient)LorroLix.billingService).getPrice(BuyCoinType.beginnerPack.produceId);
			}
		}
		// The original-price label is taken from the coins3 entry, not from beginnerPack, using
		// the same fallback rule.
		origPriceText = "$" + BuyCoinType.coins3.origPrice;	
		if(LorroLix.billingService!=null){				
			String price = ((BillingClient)LorroLix.billingService).getPrice(BuyCoinType.coins3.produceId);
			if(price!=null){					
				origPriceText = ((BillingClient)LorroLix.billingService).getPrice(BuyCoinType.coins3.produceId);
			}
		}
		
		// Fixed contents: 2000 coins, five of each of the three boosters and two 60-minute
		// unlimited-life items, rebuilt on every initProperties call.
		rewards = new ArrayList<Reward>();
		rewards.add(new Reward(RewardType.coin, 2000));
		rewards.add(new Reward(RewardType.boosterA, 5));
		rewards.add(new Reward(RewardType.boosterB, 5));
		rewards.add(new Reward(RewardType.boosterC, 5));
		rewards.add(new Reward(RewardType.unlimitedLife60Min, 2));
	}

	@Override
	public void initUI() {
		// Reads priceText and origPriceText, so initProperties must already have run for these
		// labels to be filled.
		ui.bind(this);
		ui.buyButton.label.setText(priceText);
		ui.origPriceLabel.setText(origPriceText);
		
		// 人数从起始日期起每两分钟加一
		int numBuyers = 50000;
		// The count rises by one per 120000 ms since the parsed start instant, so one day later it
		// reads 50000 + 720 = 50720. The parse uses the default time zone, and if anything throws
		// the count stays at 50000.
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss");
			Date startDate = sdf.parse("2021-12-01 00:00:00");
			long ms = System.currentTimeMillis() - startDate.getTime();
			numBuyers += ms/(1000*60*2);
		}catch(Exception e){
			e.printStackTrace();
		}
		ui.peopleChoiceLabel.setText(LorroLix.localization.format("vstring/label_people_choice", numBuyers+""));
		// Assigned before startCloseTimer is called.
		delayCloseTime = 30;
		
		updateLayout(false);
		startCloseTimer();
		refreshContent();
	}

	private void buy() {
		// The button is greyed and made untouchable, the loading indicator is shown and the whole
		// dialog is made untouchable before the purchase starts, so repeated taps cannot start a
		// second purchase.
		ui.buyButton.background.setColor(Color.LIGHT_GRAY);
		ui.buyButton.setTouchable(Touchable.disabled);
		ui.loading.setVisible(true);
		purchasing = true;
		setCanTouch(false);
		LorroLixCallback callback = new BuyPackCallback(this);
		if (LorroLix.billingService != null) {
			((BillingClient) LorroLix.billingService).purchase(BuyCoinType.beginnerPack.produceId, callback);
		}
	}

	/**
	 * Always tags the amount as USD using the catalogue price of the given type, and orderData is
	 * not used here.
	 */
	public void onPurchage(BuyCoinType buyCoinType, String orderData) {
		if (LorroLix.fBLogger != null) {
			LorroLix.fBLogger.logPurchage(BigDecimal.valueOf(buyCoinType.price), Currency.getInstance("USD"));
		}
	}

}
