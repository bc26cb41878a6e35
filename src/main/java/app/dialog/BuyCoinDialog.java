/*
 * Shows a scrolling list of coin packs the player can buy, with a coin balance bar above it, and
 * hides the banner while the dialog is open. The constructor saves the banner state and hides the
 * banner, and hide puts that state back. bindUI copies the layout, initUI builds the rows, and
 * postProcessUI fits the scroll area between the top and bottom groups once the dialog has a
 * stage. Each row's price button calls startPurchase, which locks the dialog and sends the product
 * id to the billing client. The result comes back through the static onPurchaseResult and
 * resetPurchaseState, which play a coin effect or show a toast, and unlock the dialog on failure.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import androidx.appcompat.widget.CoinSplitHelper;
import app.bridge.BannerUtil;
import app.bridge.TaggedDelegate;
import app.bridge.ToastDialogHelper;
import app.bridge.UserData;
import app.ui.BaseGroup;
import app.ui.DisableableButton;
import app.ui.views.ContextServiceProvider;
import binders.DialogBinder;
import app.ui.views.PriceTagBinder;
import app.util.GdxUtils;
import app.util.GroupUtil;
import billing.BillingClient;
import toast.effects.CoinEffect;
import toast.effects.FlyingObjectsEffect;

import java.text.NumberFormat;
import java.util.List;

import zalvavex.LuckyCoinItem;

public class BuyCoinDialog extends BaseDialog{
	/**
	 * Exposes the named actors of the copied layout (scrollGroup, topGroup, bottomGroup,
	 * loadingImage) once bindUI has run; they are typed loosely and cast at each use.
	 */
	public DialogBinder ui = new DialogBinder(2);
	public Table table;
	public ScrollPane scrollPane;
	/**
	 * Banner visibility captured at construction, so hide can put back exactly what was showing
	 * before the dialog opened.
	 */
	public boolean bannerBgShown = false;
	/**
	 * Set only when initUI adds the saving row, and cleared to null after the saving pack is
	 * bought; updateSavingState and the saving purchase callback check it before use.
	 */
	public CoinLine savingLine;
	public LuckyCoinItem coinBar;

	public BuyCoinDialog() {
		this(true);
	}

	public BuyCoinDialog(boolean showShadow) {
		super(showShadow);
		// Read before the two lines below switch the banner off; reading it afterwards would
		// always give false.
		bannerBgShown = GameHolder.get().isShowBannerBg();
		BannerUtil.setBannerVisible(false);
		GameHolder.get().setShowBannerBg(false);
	}

	@Override
	public void hide(Runnable hideListener){
		super.hide(hideListener);
		BannerUtil.setBannerVisible(bannerBgShown);
		GameHolder.get().setShowBannerBg(bannerBgShown);
	}
	
	@Override
	public void bindUI() {
    	GroupUtil.copyGroupFromCache(this, "ui/dialog/buy_coin_dialog.xml");
    	// Must run before initUI, because initUI reads scrollGroup, topGroup and loadingImage from
    	// the binder filled here.
    	ui.bindActors(this);
	}
	
	@Override
	public void initUI(){
		// Loaded before the pass level and saving coin checks below read UserData.
		UserData.getInstance().loadCurrentUser();
		
		table = new Table();
		scrollPane = new ScrollPane(table);
		// Vertical scrolling only: the first argument turns off horizontal scrolling.
		scrollPane.setScrollingDisabled(true, false);
		// A first size only; postProcessUI resizes the pane after the scroll group has been
		// stretched.
		scrollPane.setSize(((Group) ui.scrollGroup).getWidth(), ((Group) ui.scrollGroup).getHeight());
		scrollPane.setPosition(0, 0);
		((Group) ui.scrollGroup).addActor(scrollPane);
		
		coinBar = new LuckyCoinItem(false);
		((Group) ui.topGroup).addActor(coinBar);
		GdxUtils.centerInParent(coinBar);
		
		// The rows are created in type order but added in reverse below, so coins6 is the first
		// regular row and coins1 the last.
		CoinLine line1 = new CoinLine(BuyCoinType.coins1);
		CoinLine line2 = new CoinLine(BuyCoinType.coins2);
		CoinLine line3 = new CoinLine(BuyCoinType.coins3);
		CoinLine line4 = new CoinLine(BuyCoinType.coins4);
		CoinLine line5 = new CoinLine(BuyCoinType.coins5);
		CoinLine line6 = new CoinLine(BuyCoinType.coins6);
		// The saving row appears only when the pass level is at least 14 and the saved coins
		// already reach the saving pack's count. For example, level 14 with too few saved coins
		// shows no saving row. When the row is shown it is added first, so it heads the list.
		boolean savingUnlocked = UserData.getInstance().getPassLevel() >= 14;
		if (savingUnlocked && UserData.getInstance().getSavingCoins() >= BuyCoinType.savingCoin.count){
			table.row();
			savingLine = new SavingCoinLine(BuyCoinType.savingCoin);
			table.add(savingLine);
		}
		
		table.row();
		table.add(line6);
		
		table.row();
		table.add(line5);
		
		table.row();
		table.add(line4);
		
		table.row();
		table.add(line3);
		
		table.row();
		table.add(line2);
		
		table.row();
		table.add(line1);
		
		// The buttons start disabled. refreshCoinLines then turns them on only if a billing
		// service exists, and updateSavingState handles the saving row's own button, which
		// setButtonsEnabled does not touch.
		setButtonsEnabled(false);
		
		refreshCoinLines();
		
		updateSavingState();
	}
	
 
	@Override
	public void postProcessUI() {
		Stage stage = getStage();
		// getStage is null until the dialog is on a stage, and then nothing is laid out.
		if(stage != null) {
			// The top and bottom groups are pinned to the stage edges first, because the scroll
			// area is computed from their positions.
			GdxUtils.alignActorToStage((Group) ui.topGroup, stage, Align.top);
			GdxUtils.alignActorToStage((Group) ui.bottomGroup, stage, Align.bottom);
			
			((Group) ui.scrollGroup).setY(((Group) ui.bottomGroup).getY(Align.top));
			((Group) ui.scrollGroup).setHeight(((Group) ui.topGroup).getY() - ((Group) ui.scrollGroup).getY());
			// The scroll group now runs from the top edge of the bottom group up to the top
			// group's y. For example, 200 and 1600 give y 200 and height 1400, and the pane is
			// resized to match.
			scrollPane.setSize(((Group) ui.scrollGroup).getWidth(), ((Group) ui.scrollGroup).getHeight());
		}
	}
	
	/** A coin line in dialog. */
	public class CoinLine extends BaseGroup{
		public BuyCoinType coinType;
		public PriceTagBinder view;
		public int count;
		public String productId;
		public String imageName;
		public String priceText;
		
		public CoinLine(BuyCoinType coinType) {
			this.coinType = coinType;
			this.productId = coinType.produceId;
			this.imageName = coinType.imageName;
			this.count = coinType.count;
			// The price falls back to a dollar string built from the type's price. A localized
			// price replaces it only when billing exists and returns one for this product.
			this.priceText = "$" + coinType.price;
			if (LorroLix.billingService != null && ((BillingClient) LorroLix.billingService).getLocalizedPrice(coinType.produceId) != null) {
				this.priceText = ((BillingClient) LorroLix.billingService).getLocalizedPrice(coinType.produceId);
			}
			
			// Called from the constructor, so a subclass's overrides run inside super() before the
			// subclass constructor body; SavingCoinLine uses this to load its own layout.
			bindUI();
			initUI();
		}
		
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "buyCoinLine");
		}
		
		public void initUI(){
			view = new PriceTagBinder(0);
			view.bind(this);
			
			view.iconImage.setDrawable(GdxUtils.getRegionDrawable(imageName));
			
			// Integer formatting uses the default locale's digit grouping, so a count of 12000 can
			// show as 12,000.
			NumberFormat format = NumberFormat.getIntegerInstance();
			view.countLabel.setText(format.format(count));
			view.priceButton.label.setText(priceText);
			// popular wins over best when both are set; with neither, the badge is hidden.
			if(coinType.popular){
				view.bestBadge.setVisible(true);
				view.badgeLabel.setText(LorroLix.localization.d("vstring/label_most_popular"));
			}else if(coinType.best){
				view.bestBadge.setVisible(true);
				view.badgeLabel.setText(LorroLix.localization.d("vstring/label_best_deal"));
			}else {
				view.bestBadge.setVisible(false);
			}
			
			view.priceButton.addListener(new CoinLineClickListener(this));
		}
		
		public void startPurchase(){
			LorroLixCallback callback = new LorroLixCallback(){
				@Override
				public void callback(CallbackData data) {
					// The billing callback is moved onto the render thread with postRunnable
					// before any actor is touched.
					Gdx.app.postRunnable(new Runnable(){
						@Override
						public void run() {
							view.priceButton.background.setColor(Color.WHITE);
							view.priceButton.setTouchable(Touchable.enabled);
							onPurchaseResult(BuyCoinDialog.this, data, count, view.iconImage);
							
							// Only a failed purchase hides the loading image and unlocks the
							// dialog here.
							if(!data.result) {
								resetPurchaseState(BuyCoinDialog.this);
							}
						}
					});
				}
				
			};
			// Greys out and disables this button, shows the loading image and blocks touches on
			// the dialog until the callback returns.
			view.priceButton.background.setColor(Color.LIGHT_GRAY);
			view.priceButton.setTouchable(Touchable.disabled);
			((Image) ui.loadingImage).setVisible(true);
			BuyCoinDialog.this.setCanTouch(false);
			
			
			if(LorroLix.billingService != null){
				((BillingClient) LorroLix.billingService).purchaseProduct(productId, callback);
			}
		}
	}
	/**
	 * Row for the saving pack. It loads its own layout, adds savingView slots, shows a countdown
	 * refreshed every frame, and after a successful purchase zeroes the saved coins and removes
	 * itself from the list.
	 */
	public class SavingCoinLine extends CoinLine {
	    public ContextServiceProvider savingView;
	    public String savingPrice;
	    
	    public SavingCoinLine(BuyCoinType type) {
	        super(type);
	    }
	    
	    @Override
	    public void bindUI() {
	        GroupUtil.copyGroupFromLoader(this, "buySavingCoinLine");
	    }
	    
	    @Override
	    public void initUI() {
	        super.initUI();
	        savingView = new ContextServiceProvider(1);
	        savingView.bindActors(this);
	        // The reference price label uses the localized price of coins3 when billing returns
	        // one, otherwise savingCoin's origPrice.
	        savingPrice = "$" + BuyCoinType.savingCoin.origPrice;
	        
	        if (LorroLix.billingService != null && 
	            ((BillingClient) LorroLix.billingService).getLocalizedPrice(BuyCoinType.coins3.produceId) != null) {
	            savingPrice = ((BillingClient) LorroLix.billingService).getLocalizedPrice(BuyCoinType.coins3.produceId);
	        }
	        
	        ((Label)savingView.eighthSlot).setText(savingPrice);
	    }
	    
	    @Override
	    public void act(float delta) {
	        super.act(delta);
	        // Queried on every act call, so the countdown label refreshes each frame.
	        String timeLeft = TaggedDelegate.getInstance().getPreferentialTimeLeft();
	        ((Label)savingView.sixthSlot).setText(timeLeft);
	    }
	    
	    @Override
	    public void startPurchase() {
	        LorroLixCallback callback = new LorroLixCallback() {
	            @Override
	            public void callback(CallbackData data) {
	                Gdx.app.postRunnable(new Runnable() {
	                    @Override
	                    public void run() {
	                        ((DisableableButton)savingView.seventhSlot).background.setColor(Color.WHITE);
	                        ((DisableableButton)savingView.seventhSlot).setTouchable(Touchable.enabled);
	                        // The coin effect starts from the fourthSlot image of the saving row,
	                        // not from the base row's icon.
	                        onPurchaseResult(BuyCoinDialog.this, data, count, (Image)savingView.fourthSlot);
	                        
	                        if (data.result) {
	                            // After the row is removed, savingLine is null, so later
	                            // updateSavingState calls do nothing.
	                            if (savingLine != null) {
	                                UserData.getInstance().setSavingCoins(0);
	                                savingLine.remove();
	                                savingLine = null;
	                            }
	                        } else {
	                            resetPurchaseState(BuyCoinDialog.this);
	                        }
	                    }
	                });
	            }
	        };
	        
	        ((DisableableButton)savingView.seventhSlot).background.setColor(Color.LIGHT_GRAY);
	        ((DisableableButton)savingView.seventhSlot).setTouchable(Touchable.disabled);
	        ((Image) ui.loadingImage).setVisible(true);
	        BuyCoinDialog.this.setCanTouch(false);
	        
	        if (LorroLix.billingService != null) {
	            ((BillingClient) LorroLix.billingService).purchaseProduct(productId, callback);
	        }
	    }
	}
	
	
	/** Turns the price buttons of every coin line on or off. */
	public void setButtonsEnabled(boolean enabled) {
		// Only CoinLine children are changed. A SavingCoinLine is also a CoinLine, so its
		// view.priceButton is switched too, but its seventhSlot button is not.
		for (Actor actor : table.getChildren()) {
			if (actor instanceof CoinLine) {
				((CoinLine) actor).view.priceButton.setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
			}
		}
	}
	
	/** Lines can be bought only while a billing service is there; the coin bar shows the balance. */
	public void refreshCoinLines() {
		setButtonsEnabled(LorroLix.billingService != null);
		coinBar.refresh();
	}
	
	/** The saving line is buyable only once enough coins are saved. */
	public void updateSavingState() {
		// instanceof is false for null, so nothing happens without a saving row. Otherwise the
		// button is touchable only when saved coins reach the pack's count and billing exists.
		if (savingLine instanceof SavingCoinLine) {
			boolean full = UserData.getInstance().getSavingCoins() >= BuyCoinType.savingCoin.count;
			((DisableableButton) ((SavingCoinLine) savingLine).savingView.seventhSlot)
					.setTouchable(full && LorroLix.billingService != null ? Touchable.enabled : Touchable.disabled);
		}
	}
	
	/** Reset purchase state. */
	public static void resetPurchaseState(BuyCoinDialog dlg) {
		((Image) dlg.ui.loadingImage).setVisible(false);
		dlg.setCanTouch(true);
	}
	
	/** Handle purchase result.  */
	public static void onPurchaseResult(BuyCoinDialog dialog, LorroLixCallback.CallbackData data, int count, Actor sourceActor) {
		if(data.result == true){
			// The flight starts at the centre of sourceActor, converted to stage coordinates, and
			// ends at the coin bar's coin position.
			Vector2 startVec = sourceActor.localToStageCoordinates(new Vector2(sourceActor.getWidth() / 2, sourceActor.getHeight() / 2));
			Vector2 desVec = dialog.coinBar.getCoinPosition();
			// The list's size sets how many objects the effect flies, with an interval time of 0.1
			// and a move time of 0.3.
			final List<Integer> effectItems = CoinSplitHelper.splitCoins(count);
			FlyingObjectsEffect effect = new CoinEffect(effectItems.size()).setIntervalTime(.1f).setMoveTime(.3f);
			effect.setStartVec(startVec).setEndVec(desVec);
			
			// The per-object runnable gets the dialog and the split list; the finish runnable gets
			// only the dialog.
			effect.setPerRunnable(new IconFreeFontImageButtonNode(dialog, effectItems));
			
			effect.setFinishRunnable(new IconLocalizableImageButtonNode(dialog));
			
			dialog.getStage().addActor(effect);
			
			effect.start();
			
			// Success and failure use different toast helpers, showDialog and showDialogAlt, each
			// on the dialog's stage.
			ToastDialogHelper.showDialog(LorroLix.localization.d("vstring/msg_buy_succeed"), dialog.getStage());
		}else{
			ToastDialogHelper.showDialogAlt(LorroLix.localization.d("vstring/msg_buy_failed"), dialog.getStage());
		}
	}
}
