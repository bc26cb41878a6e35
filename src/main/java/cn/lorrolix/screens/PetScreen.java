/*
 * Runs the pet care screen. It binds the layout's actors and builds the pet selector, the food and
 * soap trays, the shower head, the gift and PK buttons, then runs either feeding (type 0) or
 * bathing (type 1). Feeding means dropping a food item on the pet's stage rectangle. Bathing means
 * rubbing soap over the pet until 20 bubbles lower the shower head, then washing them away; the
 * bath ends when the shower is released with no bubbles left. Each completed action adds the pet
 * to submitTypes and pays out happy value in delayed pieces, and checkSubmit pushes the pending
 * data. initProperties must fill ownPetTypes before initScreenUIs reads it, and bindListeners
 * needs the buttons that initScreenUIs creates.
 */
package cn.lorrolix.screens;

import app.util.GdxUtils;
import app.util.LogUtil;
import app.util.MiscUtils;
import app.util.SoundManager;
import app.util.StageUtil;

import app.bridge.BannerUtil;
import app.bridge.ToastDialogHelper;
import app.bridge.UserData;

import app.dialog.PetSelectDialog;

import app.guide.GuideManager;

import ui.home.GroupItem;

import app.guide.util.GameUtils;

import app.ui.views.ShopPanelViews;

import app.ui.DisableableButton;
import app.ui.SpineActor;

import toast.effects.BubbleToastActor;
import toast.effects.ToastMessage;

import ui.dialogue.DialogueBubble;

import petui.FoodItem;
import petui.ItemActor;
import petui.ItemGroup;
import petui.PetActor;
import petui.PetGiftActor;
import petui.PetItem;
import petui.PetItemsGroup;
import petui.ShowerHead;
import petui.SoapBubble;
import petui.SoapBubblePool;
import petui.SoapItem;

import petdialog.AdoptFirstPetDialog;
import petdialog.AdoptPetDialog;
import petdialog.PetGiftDialog;
import petdialog.PetInfoDialog;
import petdialog.PetShopDialog;

import app.pk.PkLevelDialog;

import particle.ParticleActor;
import particle.ParticleResource;

import androidx.appcompat.widget.g_2;

import cn.lorrolix.buildroom.ui.RoleImageDialogue;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.petsystem.entities.PetInfoBean;
import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.petsystem.utils.PetDefineReader;
import cn.lorrolix.petsystem.utils.PetSubmitHelper;
import cn.lorrolix.pk.core.utils.PKLevelDataReaderAgent;
import cn.lorrolix.ui.actors.MultiStateButton;
import cn.lorrolix.ui.actors.MultiStateButtonGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**宠物界面*/
public class PetScreen extends VScreen{
	/**
	 * Context-map key for the start mode: 0 calls switchToEat, 1 calls switchToBathe, and any
	 * other value calls neither at startup.
	 */
	public static final String key_type = "type";
	/**
	 * Context-map key whose string is resolved with PetType.getPetType; initScreenUIs replaces the
	 * result with the last owned pet when it is null or not owned.
	 */
	public static final String key_petType = "petType";
	/**
	 * Holder for the layout's named actors, filled by findActor lookups in initScreenUIs.
	 */
	public ShopPanelViews ui;
	
	/**
	 * The two item trays built in initItems; the back-out paths (gift dialog close) call refresh
	 * on both.
	 */
	public ItemGroup foodItems;
	public ItemGroup soapItems;
	/**
	 * Pet selector built in initPetItems; setPet scans its items, so it must exist before the
	 * first setPet call.
	 */
	public PetItemsGroup petItems;
	/**
	 * Current pet actor, replaced on every setPet; it stays null while no pet is owned, which is
	 * why afterRender and checkDirtyAndHungry test it for null.
	 */
	public PetActor pet;
	/**
	 * Speech and reminder bubbles live on the stage rather than in petGroup, so setPet removes the
	 * old ones by hand before creating new ones.
	 */
	public DialogueBubble dialogue;
	public RoleImageDialogue imageDialogue;
	public PetGiftActor petGift;
	public GroupItem btnPK;
	public MultiStateButtonGroup typeMuitiStateButtons;
	public MultiStateButton btnFeed, btnBathe;
	/**
	 * Root of the bound layout; shower drags convert stage points into its local space to place
	 * the shower group.
	 */
	public Group contentGroup;
	
	public ShowerHead showerHead;
	/**
	 * Parked local position of the shower group, captured once in initShowerHead; switchToEat and
	 * hideShowerHead move the group back to it.
	 */
	public Vector2 showerHeadPosition;
	public SoapBubblePool soapBubblePool;
	/**
	 * True once the shower head has been lowered for the current bath; it keeps
	 * checkShowShowerHead from lowering it twice and is cleared by switchToEat and hideShowerHead.
	 */
	public boolean showerHeadIsOk;
	/**
	 * Current mode, 0 for feeding and 1 for bathing; the description button also reads it to pick
	 * its toast text.
	 */
	public int type;
	public PetType petType;
	/**
	 * Owned pets as returned by PetDataHelper; whenever a default pet is needed the last entry is
	 * taken.
	 */
	public List<PetType> ownPetTypes;

	/**
	 * Floating copy of the item being dragged, shared by the food and soap listeners; null
	 * whenever no drag is in progress.
	 */
	public Actor currDragActor;
	/**
	 * Scratch vectors reused across handlers; the shower listeners store temp itself in
	 * soapBubblePool.touchPosition, so later writes to temp also change that position.
	 */
	public Vector2 temp = new Vector2();
	public Vector2 temp2 = new Vector2();
	
	/**
	 * Both rectangles are in stage coordinates: the shower scope limits shower drags, and the pet
	 * rectangle (set in setPet) is the drop target for food and soap.
	 */
	public Rectangle showerHeadScopeRect = new Rectangle();
	public Rectangle petScopeRect = new Rectangle();
	
	/**
	 * Time of the last spawned bubble in milliseconds; new bubbles need more than 50 ms since this
	 * value, across all soap items.
	 */
	public long lastBubbleTime = 0;
	/**
	 * Soap item that will be consumed when the bath finishes; set on soap touch and drag, cleared
	 * by checkFinishBathe after bathe runs.
	 */
	public SoapItem currSoapItem;
	
	//是否等待提交
	public Set<PetType> submitTypes = new HashSet<PetType>();
	
	/**
	 * Hunger and dirt flags as last seen; afterRender compares them with the pet's current state
	 * to detect a change, then stores the new values.
	 */
	public boolean hungry,dirty;
	
	/**
	 * type starts at 0 so the screen opens in feeding mode unless the context map sets it.
	 */
	public PetScreen(VGame game) {
		super(game);
		this.ui = new ShopPanelViews();
		type = 0;
	}
	
	@Override
	public void initScreenUIs() {
		// Every lookup below searches the whole stage root by actor name, so the names must match
		// the layout file; an unmatched name leaves the field null.
		contentGroup = bindUI("ui/screen/pet_screen.xml");
		Group root = stage.getRoot();
		Label fullLevelLabel = root.findActor("fullLevelLabel");
		ui.titleLabel = (Label) root.findActor("happyValueLabel");
		ui.levelLabel = (Label) root.findActor("levelLabel");
		ui.timeLabel = (Label) root.findActor("timeLabel");
		ui.bottomGroup = (Group) root.findActor("bottomGroup");
		ui.buttonGroup = (Group) root.findActor("buttonGroup");
		ui.conditionGroup = (Group) root.findActor("conditionGroup");
		ui.finishedGroup = (Group) root.findActor("finishedGroup");
		ui.foodItemsGroup = (Group) root.findActor("foodItemsGroup");
		ui.happyValueGroup = (Group) root.findActor("happyValueGroup");
		Group levelGroup = root.findActor("levelGroup");
		ui.petGiftGroup = (Group) root.findActor("petGiftGroup");
		ui.petGroup = (Group) root.findActor("petGroup");
		ui.petsGroup = (Group) root.findActor("petsGroup");
		ui.pkGroup = (Group) root.findActor("pkGroup");
		ui.rightGroup = (Group) root.findActor("rightGroup");
		ui.showerHeadGroup = (Group) root.findActor("showerHeadGroup");
		ui.showerHeadScope = (Group) root.findActor("showerHeadScope");
		ui.showerParticleGroup = (Group) root.findActor("showerParticleGroup");
		ui.soapItemsGroup = (Group) root.findActor("soapItemsGroup");
		ui.timeGroup = (Group) root.findActor("timeGroup");
		ui.topGroup = (Group) root.findActor("topGroup");
		ui.unfinishedGroup = (Group) root.findActor("unfinishedGroup");
		ui.bathtubBg = (Image) root.findActor("bathtubBg");
		ui.bg = (Image) root.findActor("bg");
		ui.addButton = (ImageButton) root.findActor("add");
		ui.backButton = (ImageButton) root.findActor("back");
		ui.descriptionButton = (ImageButton) root.findActor("description");
		ui.happyIcon = (ImageButton) root.findActor("happyIcon");
		ui.rankButton = (ImageButton) root.findActor("rank");
		ui.speedButton = (DisableableButton) root.findActor("speed");
		ui.upgradeButton = (DisableableButton) root.findActor("upgrade");
		ui.bathtub = (SpineActor) root.findActor("bathtub");
		ui.timer = (SpineActor) root.findActor("timer");
		
		// Shows the stored happy value at once; showAddHappyValue later updates the same label
		// piece by piece.
		ui.titleLabel.setText(PetDataHelper.getInstance().getHappyValue());
		
		// Order matters: the type buttons are needed for btnFeed.select below, and the pet
		// selector must exist before setPet scans its items.
		initTypeMultiStateButtons();
		initPetItems();

		// With no owned pets, setPet is deferred until the adoption dialog reports success, so pet
		// stays null until then.
		if(ownPetTypes.isEmpty()){
			adoptFirstPetDialog(new Runnable(){
				@Override
				public void run() {
					ownPetTypes = PetDataHelper.getInstance().getOwnPetTypes();
					petType = ownPetTypes.get(ownPetTypes.size()-1);
					setPet(petType);
					petItems.refresh();
					
					switchToEat();
				}
			});
		}else{
			
			// Example: owned [A, B] with a requested C (or none) falls back to B, the last owned
			// entry.
			if(petType==null || !ownPetTypes.contains(petType)){
				petType = ownPetTypes.get(ownPetTypes.size()-1);
			}
			setPet(petType);
		}
		initShowerHead();

		initPetGift();
		initPKButton();
		initItems();
		
		// The bubble pool is added straight to the stage on top of the layout; bubbles are later
		// positioned with stage-coordinate points.
		soapBubblePool = new SoapBubblePool();//泡泡池子
		GdxUtils.centerInStage(soapBubblePool, stage);
		stage.addActor(soapBubblePool);

		// Converts the scope group's local origin to stage coordinates so showerHeadScopeRect can
		// clamp stage-space drag points.
		Vector2 vector2 = ui.showerHeadScope.localToStageCoordinates(temp.set(0, 0));
		showerHeadScopeRect = new Rectangle(vector2.x, vector2.y, ui.showerHeadScope.getWidth(), ui.showerHeadScope.getHeight());

		// Only marks the feed button as selected; the mode itself is set by the switch calls
		// below.
		btnFeed.select();
		refreshPetState();
		
		// Requires soapBubblePool, created above, because both switch methods touch it.
		if(type==0){
			switchToEat();
		}else if(type==1){
			switchToBathe();
		}
		
		postProcessUI();
		
		checkEvent();
		
		// 沉浸式
		super.setShowBannerBg(!BannerUtil.isBannerShowing());
		BannerUtil.setBannerShowing(!BannerUtil.isBannerShowing());
	}
	
	private void checkEvent(){
		// The first-visit event is logged once, guarded by a stored preference flag; the general
		// entry event below is logged on every visit, and both are skipped when no analytics
		// service is set.
		if(!MiscUtils.getBoolean(UserData.getInstance().settingsPrefs, "event_enter_feed_first", false)){
			//首次进入喂食
			if(LorroLix.analysisSevice!=null)
				LorroLix.analysisSevice.logEvent("enter_feed_first");
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "event_enter_feed_first", true, true);
		}
		//进入喂食
		if(LorroLix.analysisSevice!=null)
			LorroLix.analysisSevice.logEvent("enter_feed");
	}

	private void postProcessUI() {
		// Pins the top, bottom, back and right groups to the stage edges so they follow the stage
		// size rather than the layout's fixed positions.
		GdxUtils.alignActorToStage(ui.topGroup, stage, Align.top);
		GdxUtils.alignActorToStage(ui.bottomGroup, stage, Align.bottom);
		GdxUtils.alignActorToStage(ui.backButton, stage, Align.topLeft);
		GdxUtils.alignActorToStage(ui.rightGroup, stage, Align.topRight);

	}

	private void initPetItems() {
		// One icon per pet type from getAllPetTypes; inserting at index 0 draws it behind the
		// other children of petsGroup, and the add button is placed at its right edge.
		petItems = new PetItemsGroup(PetDataHelper.getInstance().getAllPetTypes());
		petItems.setPosition(10, ui.petsGroup.getHeight() / 2 - petItems.getHeight() / 2);
		ui.petsGroup.addActorAt(0, petItems);
		ui.addButton.setX(petItems.getX(Align.right) + 0);

		for (final PetItem item : petItems.items) {
			item.addListener(new ClickListener() { 
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.click");
					// Three cases: an adoptable icon with a pet actor switches to that pet, an
					// adoptable one without a pet actor opens the adoption dialog, and a
					// non-adoptable one shows a toast above the icon.
					if (item.adoptable) {
						if (item.petActor != null) {
							resetPet(item.petType);
						} else {
							adoptNewPet(item.petType, new Runnable() {
								@Override
								public void run() {
									// After adoption the owned list is read again and its last
									// entry becomes the shown pet; the icons are refreshed and
									// feeding mode is entered.
									ownPetTypes = PetDataHelper.getInstance().getOwnPetTypes();
									petType = ownPetTypes.get(ownPetTypes.size()-1);
									setPet(petType);
									petItems.refresh();

									switchToEat();
								}
							});
						}
					} else {
						Vector2 vector2 = item.localToStageCoordinates(new Vector2(item.getWidth() / 2, item.getHeight()));
						ToastDialogHelper.showToast("vpetsystem/msg_cannot_adopt_new_pet", vector2.x, vector2.y, Align.top, stage);
					}
				}
			});
		}

	}
	
	private void checkFinishBathe(){
		// The bath only finishes when all bubbles are gone and a soap was used; then one soap is
		// consumed, the shower and tub are put away and a preference flag is saved. Otherwise the
		// shower snaps back to the scope centre and the pet asks for more washing.
		if(soapBubblePool.bubbles.isEmpty() && currSoapItem!=null){
			bathe(currSoapItem);
			refreshPetState();

			currSoapItem = null;
			
			hideShowerHead();
			hideBathtub();
			
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "showerIsOK", true, true);
		}else{
			pauseShowerHead();
			pet.say("vstory/bathe_need_shower");
		}
	}
	

	private void initPetGift() {
		// The gift actor is centred in its slot; clicks are handled by the listener on
		// petGiftGroup in bindListeners.
		petGift = new PetGiftActor();
		ui.petGiftGroup.addActor(petGift);
		GdxUtils.centerInParent(petGift);
	}

	private void initPKButton() {
		// The level number 22 passed here matches the one shown in the locked toast below;
		// GroupItem decides which of the two callbacks runs.
		btnPK = new GroupItem("new_PK2", 22, "btnPK");
		btnPK.setName("pk");
		btnPK.onUnlock = new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				MiscUtils.addPresetAction(btnPK, "action_common/ActorClicked");
				// With more than one owned pet the player first picks a PK pet; with one pet the
				// PK level dialog opens at once.
				if(PetDataHelper.getInstance().getOwnPetTypes().size()>1){
					showSelectVsPetDialog();
				}else{
					goPKScreen();
				}
			}
		};
		btnPK.onLocked = new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				Vector2 vector2 = btnPK.localToStageCoordinates(new Vector2(btnPK.getWidth()/2, btnPK.getHeight()));
				BubbleToastActor.showBubble(LorroLix.localization.getText("vstring/msg_unlock_level", "22"), vector2.x, vector2.y, Align.top, getStage());
			}
		};
		ui.pkGroup.addActor(btnPK);
	}

	private void initShowerHead() {
		// The particle emitter is told to finish rather than keep emitting, so water only flows
		// from the shower touchDown until touchUp.
		showerHead = new ShowerHead(new ParticleResource.Config("watering"));
		showerHead.effect.allowCompletion();
		ui.showerParticleGroup.addActorAt(0, showerHead);
		GdxUtils.centerInParent(showerHead);
		
		// Captured before any drag can move the group, so it stays the resting position for the
		// whole screen.
		showerHeadPosition = new Vector2(ui.showerHeadGroup.getX(), ui.showerHeadGroup.getY());
	}

	private void initTypeMultiStateButtons() {
		// Each button gets on, off and lock images plus a "new" tag image; the group lays them out
		// 15 units apart and is centred in buttonGroup.
		btnFeed = new MultiStateButton("stateBtn1", "pet/eatOn", "pet/eatOff", "pet/eatLock");
		btnFeed.tagImages.put(MultiStateButton.Tag.tagNew, "common/new");
		btnBathe = new MultiStateButton("stateBtn1", "pet/batheOn", "pet/batheOff", "pet/batheLock");
		btnBathe.tagImages.put(MultiStateButton.Tag.tagNew, "common/new");

		typeMuitiStateButtons = new MultiStateButtonGroup(btnFeed, btnBathe);
		typeMuitiStateButtons.spacing = 15;
		typeMuitiStateButtons.layout();
		ui.buttonGroup.addActor(typeMuitiStateButtons);		
		GdxUtils.centerInParent(typeMuitiStateButtons);

	}

	private void goPKScreen() {
		// Loads the next PK level and shows its dialog; the close callback attached to it does
		// nothing.
		LevelDataDefinition levelData = new PKLevelDataReaderAgent().getNextLevelData();
		Runnable onClose = new Runnable() {
			@Override
			public void run() {
			}};
		BaseDialog dialog = new PkLevelDialog(levelData).build(stage);
		dialog.setCloseCallback(onClose);
		
	}

	private void switchToEat() {
		// Entering feeding resets the bath: the shower is hidden and returned to its parked spot,
		// and each bubble shrinks over 0.2 s and is removed. Clearing the list restarts the
		// 20-bubble count for the next bath.
		type = 0;
		ui.foodItemsGroup.setVisible(true);
		ui.soapItemsGroup.setVisible(false);

		showerHeadIsOk = false;
		ui.showerHeadGroup.setVisible(false);
		ui.showerHeadGroup.setPosition(showerHeadPosition.x, showerHeadPosition.y);
		
		soapBubblePool.setVisible(false);
		SoapBubblePool soapBubblePool1 = soapBubblePool;
		for (SoapBubble bubble: soapBubblePool1.bubbles) {
			bubble.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.removeActor() ));
		}
		soapBubblePool1.bubbles.clear();

		setBathtubVisible(false);
		//引导检测
		stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
			@Override
			public void run() {
				//如果有代领养宠物引导做
				if(!GuideManager.getInstance().startInGroup("guide_for_adopt_new_pet", stage.getRoot(), null, null)){
					GuideManager.getInstance().startInGroup("guide_for_feed", stage.getRoot(), null, null);
				}
			}
		})));
	}

	private void switchToBathe() {
		// Bathing shows the soap tray, shower group, bubble pool and tub; it neither moves the
		// shower nor resets showerHeadIsOk, so the shower stays parked until 20 bubbles exist.
		type = 1;
		ui.foodItemsGroup.setVisible(false);
		ui.soapItemsGroup.setVisible(true);

		ui.showerHeadGroup.setVisible(true);
		
		soapBubblePool.setVisible(true);
		
		setBathtubVisible(true);
		//引导检测
		stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
			@Override
			public void run() {
				if(!GuideManager.getInstance().startInGroup("guide_for_adopt_new_pet", stage.getRoot(), null, null)){
					GuideManager.getInstance().startInGroup("guide_for_bathe", stage.getRoot(), null, null);
				}
			}
		})));

	}

	private void adoptFirstPetDialog(Runnable callbackOnAdopted) {
		// The dialog is shown on this stage and runs the callback once a pet is adopted.
		AdoptFirstPetDialog dialog = new AdoptFirstPetDialog().build(stage);
		dialog.onAdopted = callbackOnAdopted;
	}

	private void adoptNewPet(PetType petType, Runnable callbackOnAdopted) {
		AdoptPetDialog dialog = new AdoptPetDialog(petType).build(stage);
		dialog.onAdopted = callbackOnAdopted;
	}

	@Override
	public void afterRender(float delta) {
		// Runs every frame. Level 15 or more counts as full and shows finishedGroup; below that
		// the remaining upgrade time is shown, e.g. 90 seconds becomes 90000 ms for
		// formatDuration.
		super.afterRender(delta);
		
		if(pet!=null && pet.petInfo!=null){
			if(pet.petInfo.getLevel()>=15){
				//满级
				ui.finishedGroup.setVisible(true);
				ui.unfinishedGroup.setVisible(false);
			}else{
				ui.finishedGroup.setVisible(false);
				ui.unfinishedGroup.setVisible(true);
				
				long diffTime = 1000*PetDataHelper.getUpgradeDifferSeconds(pet.petInfo);
				String text = MiscUtils.formatDuration(diffTime);
				ui.timeLabel.setText(text);
				
				//是否显示时钟条件
				if(diffTime>0){
					ui.conditionGroup.setVisible(true);
					ui.upgradeButton.setVisible(false);
					
					setTimerPaused(pet.isHungry() || pet.isDirty());
				}else{
					ui.conditionGroup.setVisible(false);
					//按钮显示
					if(!ui.upgradeButton.isVisible()){
						ui.upgradeButton.setVisible(true);

						checkGuide();
					}
				}
				
			}
			
			// Must run before the flags are updated, because it compares the stored values with
			// the pet's current state.
			checkDirtyAndHungry();
			hungry=pet.isHungry();
			dirty=pet.isDirty();
		}
	}
	
	private void setTimerPaused(boolean paused){
		// Returns early when the timer already plays the wanted animation, so the toast and the
		// label colour change only on a real state change, not on every frame.
		String aniName = paused? "pause" : "idle";
		if(ui.timer.getCurrentAnimationName().equals(aniName))
			return;
		
		ui.timer.setAnimation(aniName, true);
		if(paused){
			// The toast point is half the group's width across and 50 units below the group's y
			// value, converted to stage coordinates.
			Vector2 vector2 = ui.timeGroup.localToStageCoordinates(new Vector2(ui.timeGroup.getWidth()/2, ui.timeGroup.getY()-50));
			
	        ToastDialogHelper.showToast("vpetsystem/label_timer_info", vector2.x, vector2.y, Align.bottom, stage);
			
			ui.timeLabel.setColor(Color.LIGHT_GRAY);
		}else{
			ui.timeLabel.setColor(Color.WHITE);
		}
		
	}
	
	@Override
	public void initAudios() {
		SoundManager.playMusic("music.game.bg");
	}

	@Override
	public void initProperties() {
		//清空提交列表
		submitTypes.clear();
		ownPetTypes = PetDataHelper.getInstance().getOwnPetTypes();
		//默认淋浴头
		showerHeadIsOk = false;
		
		PetDataHelper.getInstance().checkFirstReward();
	}

	@Override
	public void bindListeners() {
		btnFeed.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// A locked mode button shows a 3-second toast asking for level 20 instead of
				// switching modes.
				if(btnFeed.isLocked()){
					String text = LorroLix.localization.getText("vstring/msg_unlock_level", "20");
					ToastMessage tip = new ToastMessage();
					tip.setMessage(text);
					tip.showDuration = 3.0f;
					tip.show(getStage());
				}else{
					MiscUtils.addPresetAction(btnFeed, "action_common/ActorClicked");
					switchToEat();
				}
			}
		});
		
		btnBathe.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				if(btnBathe.isLocked()){
					String text = LorroLix.localization.getText("vstring/msg_unlock_level", "20");
					ToastMessage tip = new ToastMessage();
					tip.setMessage(text);
					tip.showDuration = 3.0f;
					tip.show(getStage());
				}else{
					MiscUtils.addPresetAction(btnBathe, "action_common/ActorClicked");
					switchToBathe();
				}
			}
		});
		
		//喷头
		ui.showerHeadGroup.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				showerHead.effect.start();
				
				Vector2 vector = ui.showerHeadGroup.localToStageCoordinates(temp.set(x,y));
				
				SoapBubblePool soapBubblePool1 = soapBubblePool;
				soapBubblePool1.touchPosition = vector;
				soapBubblePool1.touchStartTime = System.currentTimeMillis();
				soapBubblePool1.washing = true;
				SoundManager.playMusicAt("music.shower", 1, false);
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer){
				// The drag point is clamped to the scope rectangle in stage space, e.g. a scope at
				// x 100 with width 300 limits x to 100..400, so a drag to 50 becomes 100, then
				// converted to contentGroup space to centre the shower on it.
				Vector2 vector = ui.showerHeadGroup.localToStageCoordinates(temp.set(x,y)); 
				// 可移动范围限制
				vector.x = MathUtils.clamp(vector.x, showerHeadScopeRect.x, showerHeadScopeRect.x+showerHeadScopeRect.width);
				vector.y = MathUtils.clamp(vector.y, showerHeadScopeRect.y, showerHeadScopeRect.y+showerHeadScopeRect.height);
				soapBubblePool.touchPosition = vector;
				
				Vector2 vector2 = contentGroup.stageToLocalCoordinates(temp2.set(vector));
				ui.showerHeadGroup.setPosition(vector2.x, vector2.y, Align.center);
				
				//洗宠物，准备洗宠物的动画
				pet.reactToWash();
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				// Release stops the water, clears the pool's touch state and shower sound, then
				// checks whether every bubble is gone.
				showerHead.effect.allowCompletion();
				SoapBubblePool soapBubblePool1 = soapBubblePool;
				soapBubblePool1.touchStartTime = 0;
				soapBubblePool1.washing = false;
				SoundManager.stopMusic("music.shower");
				
				checkFinishBathe();
			}
		});
		
		ui.petGiftGroup.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");

				// The trays and the gift actor are refreshed only after the gift dialog closes.
				BaseDialog rewardDialog = new PetGiftDialog().build(stage);
				GdxUtils.centerInParent(rewardDialog);
				rewardDialog.setCloseCallback(new Runnable() {
					@Override
					public void run() {
						foodItems.refresh();
						soapItems.refresh();
						petGift.refresh();
					}
				});
			}
		});

		ui.backButton.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				MiscUtils.addPresetAction(ui.backButton, "action_common/ActorClicked");
				
				// Pending pet data is submitted after the switch to the main screen has been
				// requested.
				GameUtils.goToMainScreen();
				checkSubmit();
			}
		});
		
		ui.upgradeButton.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				MiscUtils.addPresetAction(ui.upgradeButton, "action_common/ActorClicked");
				
				startUpgrade();
			}
		});
		
		ui.speedButton.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				MiscUtils.addPresetAction(ui.speedButton, "action_common/ActorClicked");
				
				// Opens the info dialog for the current pet, and does nothing while no pet is
				// shown.
				if(pet!=null && pet.petInfo!=null){
					new PetInfoDialog(pet.petInfo).build(stage);
				}
			}
		});
		
		ui.addButton.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				Vector2 vector2 = ui.addButton.localToStageCoordinates(new Vector2(ui.addButton.getWidth()/2, ui.addButton.getHeight()));
				
				// Only shows a coming-soon toast anchored above the add button.
				ToastDialogHelper.showToast("vstring/label_comingsoon", vector2.x, vector2.y, Align.top, stage);
			}
		});
		
		ui.timeGroup.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				Vector2 vector2 = ui.timeGroup.localToStageCoordinates(new Vector2(ui.timeGroup.getWidth()/2, ui.timeGroup.getY()-50));
				
				 ToastDialogHelper.showToast("vpetsystem/label_timer_info", vector2.x, vector2.y, Align.bottom, stage);
			}
		});
		
		ui.happyValueGroup.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				MiscUtils.addPresetAction(ui.happyValueGroup, "action_common/ActorClicked");
				// Opens the shop dialog from the happy value display.
				new PetShopDialog().build(stage);
			}
		});

		ui.rankButton.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// Opens the leaderboard with type 2 in its context map.
				GameHolder.get().goScreen(LeaderboardScreen.class, (new VMap()).set("type", 2));
			}
		});
		
		ui.descriptionButton.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				MiscUtils.addPresetAction(ui.descriptionButton, "action_common/ActorClicked");
				
				Vector2 vector2 = ui.descriptionButton.localToStageCoordinates(new Vector2(ui.descriptionButton.getWidth()/2, ui.descriptionButton.getHeight()));
				// The description text follows the current mode: food text when type is 0, soap
				// text otherwise.
				ToastDialogHelper.showToast(type==0? "vpetsystem/label_food_description":"vpetsystem/label_soap_description", vector2.x, vector2.y, Align.top, stage);
			}
		});
	}
	

	private void initItems(){
		// One item per enum constant, each with its drag listener; the food and soap trays are
		// centred in their groups, and only one group is visible at a time.
		ArrayList<ItemActor> items = new ArrayList<ItemActor>();
		for (FoodType type : FoodType.values()) {
			FoodItem item = newFoodItem(type);
			items.add(item);
			
			addFoodListener(item);
		}
		foodItems = new ItemGroup(items);
		
		ArrayList<ItemActor> items1 = new ArrayList<ItemActor>();
		for (SoapType type : SoapType.values()) {
			SoapItem item = newSoapItem(type);
			items1.add(item);
			
			addSoapListener(item);
		}
		soapItems = new ItemGroup(items1);
		
		ui.foodItemsGroup.addActor(foodItems);
		ui.soapItemsGroup.addActor(soapItems);
		GdxUtils.centerInParent(foodItems);
		GdxUtils.centerInParent(soapItems);
	}
	
	private FoodItem newFoodItem(FoodType type){
		return new FoodItem(type);
	}
	private SoapItem newSoapItem(SoapType type){
		return new SoapItem(type);
	}

	private void setPet(PetType petType) {
		
		// 处理宠物图标的状态
		PetItem petItem = null;
		for (PetItem item : petItems.items) {
			if (item.petType == petType) {
				petItem = item;
				break;
			}
		}

		if (petItem != null && petItem.petActor != null) {
			petItem.setSelected(true);
			for (PetItem item1 : petItems.items) {
				if (!item1.equals(petItem)) {
					item1.setSelected(false);
				}
			}
		}

		this.petType = petType;
		// Clearing petGroup removes the old pet actor; the bubbles are on the stage, so they are
		// removed separately below.
		ui.petGroup.clear();
		pet = new PetActor(petType);
		ui.petGroup.addActor(pet);
		GdxUtils.centerHorizontally(pet);
		
		if(dialogue!=null)dialogue.remove();
		if(imageDialogue!=null)imageDialogue.remove();
		dialogue = new DialogueBubble();
		dialogue.offsetX = -100;
		dialogue.offsetY = 20;
		dialogue.target = pet;		
		pet.dialogueBubble =  dialogue;
		dialogue.setVisible(false);
		stage.addActor(dialogue);
		
		//饥饿
		imageDialogue = new RoleImageDialogue();
		// The reminder bubble maps the hungry and dirty states to images and actions; tapping it
		// selects the matching button and switches to feeding or bathing.
		imageDialogue.stateTexts.put(RoleImageDialogue.State.hungry, "pet/remindFeed");
		imageDialogue.stateTexts.put(RoleImageDialogue.State.dirty, "pet/remindBathe");
		imageDialogue.stateActions.put(RoleImageDialogue.State.hungry, new Runnable() {
			@Override
			public void run() {
				btnFeed.select();
    			switchToEat();
			}
		});
		imageDialogue.stateActions.put(RoleImageDialogue.State.dirty, new Runnable() {
			@Override
			public void run() {
				btnBathe.select();
    			switchToBathe();
			}
		});
		
		imageDialogue.offsetX = -100;
		imageDialogue.offsetY = 20;
		imageDialogue.target = pet;		
		pet.imageDialog =  imageDialogue;
		imageDialogue.setVisible(false);
		
		stage.addActor(imageDialogue);
		
		pet.showReminder(0);

		// Computed after the pet is centred, so the drop target matches where the pet is drawn.
		Vector2 vector2 = pet.localToStageCoordinates(new Vector2(0, 0));
		petScopeRect = new Rectangle(vector2.x, vector2.y, pet.getWidth(), pet.getHeight());

		ui.bg.setDrawable(GdxUtils.getRegionDrawable(this.petType.imageBg));

		// 顶部信息
		ui.levelLabel.setText(pet.petInfo.getLevel());
		
		// Synced here so checkDirtyAndHungry does not treat a pet switch as a change in state.
		dirty = pet.isDirty();
		hungry = pet.isHungry();
	}

	private void resetPet(PetType petType) {
		// Choosing the pet already shown does nothing, which keeps the current actor and bubbles.
		if (this.petType != null && this.petType == petType) {
			return;
		}

		setPet(petType);
	}

	private void refreshPetState() {
		// Only the pet icons are refreshed; the pet actor refreshes itself in eat and bathe.
		petItems.refresh();
	}

	private void startUpgrade() {
		// The happy reward comes from the pet definition at the current level and is read before
		// the upgrade changes the level.
		PetInfoBean petInfo2 = pet.petInfo;
		final int addHappyValue = PetDefineReader.getInstance()
				.getPetDefine(petInfo2.getPetType().code, petInfo2.getLevel()).getHappyValue();
		
		Runnable callback = new Runnable() {
			@Override
			public void run() {
				// The upgrade runs 0.4 s after the effect starts, and only if a pet with info is
				// still shown then. setPet rebuilds the actor, so the happy-then-idle animation is
				// queued on the new actor.
				if(pet==null||pet.petInfo==null) return;
				
				PetDataHelper.getInstance().upgrade(pet.petInfo);
				setPet(pet.petType);

				pet.spine.setAnimation(pet.animationConfig.getHappy(), false);
				pet.spine.addAnimation(0, pet.animationConfig.getIdle(), true, 0);

				//提交宠物
				submitTypes.add(pet.petType);

				//加体力
				showAddHappyValue(addHappyValue, null);
				
				petItems.refresh();

				//引导检测
				GuideManager.getInstance().startInGroup("guide_for_adopt_new_pet", stage.getRoot(), null, null);
			}
		};
		
		// Sound and burst effect play at once at the pet's bottom centre, before the delayed
		// upgrade.
		SoundManager.playSound("pet/sound.level.up");
		Vector2 vector2 = pet.localToStageCoordinates(new Vector2(pet.getWidth()/2,0));
		StageUtil.addSpineToStage("petsystem/levelUpAnimation", "explode", vector2.x, vector2.y, stage);
		stage.addAction(Actions.delay(0.4f, Actions.run(callback)));
	}

	private void setBathtubVisible(boolean visible){
		// The tub and its backdrop always change visibility together.
		ui.bathtub.setVisible(visible);
		ui.bathtubBg.setVisible(visible);
	}
	
	private void hideBathtub() {
		//浴缸
		ui.bathtub.addAction(Actions.sequence(
				Actions.parallel( Actions.alpha(0, 0.2f), Actions.moveBy(-200, 0, 0.2f)),
				Actions.visible(false),
				Actions.alpha(1),
				Actions.moveBy(200, 0, 0)
			));
		//移走背后的背景，显示食物地板
		ui.bathtubBg.addAction(Actions.sequence(
				Actions.parallel( Actions.alpha(0, 0.2f), Actions.moveBy(-200, 0, 0.2f)),
				Actions.visible(false),
				Actions.alpha(1),
				Actions.moveBy(200, 0, 0)
			));
	}
	
	//缩上淋浴头
	private void hideShowerHead() {
		// Touch is disabled before the animation so the shower can't be grabbed mid-move: it
		// swings to the scope centre, waits 0.5 s, then returns to its parked spot over 0.6 s.
		// Only checkShowShowerHead enables touch again.
		showerHeadIsOk = false;
		float x = ui.showerHeadScope.getX(Align.center);
		float y = ui.showerHeadScope.getY(Align.center);
		
		ui.showerHeadGroup.setTouchable(Touchable.disabled);
		ui.showerHeadGroup.addAction(Actions.sequence(
				Actions.moveToAligned(x, y, Align.center, 0.2f, Interpolation.swingOut),
				Actions.delay(0.5f),
				Actions.moveTo(showerHeadPosition.x, showerHeadPosition.y, 0.6f)
			));

		SoundManager.playSound("pet/sound.shower.up");
	}

	private void pauseShowerHead() {
		// Returns the shower to the scope centre but leaves it touchable and showerHeadIsOk
		// unchanged, so washing can go on.
		float x = ui.showerHeadScope.getX(Align.center);
		float y = ui.showerHeadScope.getY(Align.center);
		
		ui.showerHeadGroup.addAction(Actions.moveToAligned(x, y, Align.center, 0.2f, Interpolation.swingOut));
	}

	private void addFoodListener(final FoodItem item) {
		item.addListener(new InputListener() { 
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false for an empty item means no drag or release events reach this
				// listener.
				if(item.count<=0)
					return false;
				SoundManager.playSound("common/sound.button.click");
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// The first drag event stores a timestamp in the item's user object; drags in the
				// next 50 ms are ignored, so a brief touch creates no drag actor.
				Long time = (Long) item.getUserObject();
				if (time == null) {
					time = System.currentTimeMillis();
					item.setUserObject(time);
				} 
				if (System.currentTimeMillis()- time <= 50) {
					return;
				}

				Vector2 vector = item.localToStageCoordinates(temp.set(x, y));
				// The drag actor is created once, then centred under the finger; if creation
				// throws, currDragActor stays null and the next drag event tries again.
				if (currDragActor != null) {
					currDragActor.setPosition(vector.x - currDragActor.getWidth() / 2,
							vector.y - currDragActor.getHeight() / 2);
				} else {
					try {
						currDragActor = newDragActor(item, vector);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
				Vector2 vector = item.localToStageCoordinates(new Vector2(x, y));
				if (currDragActor != null) {
					Vector2 targetPosition;
					
					// A drop inside the pet rectangle flies the copy to the pet's eating point
					// while shrinking it to 0.6, and removes it 0.2 s later; any other drop flies
					// it back to its slot centre.
					if (canDragedToEditer(item, vector)) {
						Vector2 vector2 = pet.localToStageCoordinates(new Vector2(pet.animationConfig.getEatX(), pet.animationConfig.getEatY()));
						targetPosition = vector2;
						
						eat(item);
						currDragActor.addAction(Actions.sequence(
								Actions.parallel(Actions.moveToAligned(targetPosition.x, targetPosition.y, Align.center,0.2f), Actions.scaleTo(0.6f, 0.6f, 0.2f)),
								Actions.delay(0.2f),
								Actions.removeActor()));
						
					} else {
						targetPosition = item.slot.view.localToStageCoordinates(new Vector2((item.slot.view.getWidth()/2), (item.slot.view.getHeight()/2)));
						currDragActor.addAction(Actions.sequence(
								Actions.moveToAligned(targetPosition.x, targetPosition.y, Align.center,0.2f),
								Actions.removeActor()));
					}
					
					currDragActor = null;
				}
				// Clearing the timestamp makes the next drag wait its own 50 ms.
				item.setUserObject(null);
			
			}

		});

	}

	private void addSoapListener(final SoapItem item) {
		item.addListener(new InputListener() { 
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Pressing a soap with a positive count makes it the soap to consume and shows the
				// tub at once.
				if(item.count<=0)
					return false;
				
				SoundManager.playMusicAt("music.soap.use", 1, false);
				SoundManager.playSound("common/sound.button.click");
				currSoapItem =item;

				setBathtubVisible(true);
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				Long time = (Long) item.getUserObject();
				if (time == null) {
					time = System.currentTimeMillis();
					item.setUserObject(time);
				} 
				if (System.currentTimeMillis()- time <= 50) {
					return;
				}

				Vector2 vector = item.localToStageCoordinates(temp.set(x, y));
				if (currDragActor != null) {
					currDragActor.setPosition(vector.x - currDragActor.getWidth() / 2,
							vector.y - currDragActor.getHeight() / 2);
				} else {
					try {
						currDragActor = newDragActor(item, vector);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				// Bubbles spawn only while the finger is over the pet and more than 50 ms after
				// the last one. Each is sized by the soap type, centred on the stage point and
				// pulses forever after a random whole 2 to 5 s delay.
				if (canWash(item, vector)) {
					if(System.currentTimeMillis()-lastBubbleTime>50){
						lastBubbleTime = System.currentTimeMillis();
						SoapBubblePool pool = soapBubblePool;
						SoapType soapType = item.type;
						SoapBubble bubble = new SoapBubble(GdxUtils.getTextureRegion(soapType.bubbleImageName));
						bubble.setSize(soapType.width, soapType.height);
						bubble.setPosition(vector.x, vector.y, Align.center);
						bubble.setOrigin(Align.center);
						bubble.getColor().a = 0.8f;
						bubble.addAction(Actions.forever(Actions.sequence(
								Actions.delay(MathUtils.random(2, 5)),
								Actions.scaleTo(1.2f, 1.2f, 1f),
								Actions.scaleTo(1f, 1f, 1f))));
						pool.addActor(bubble);
						bubble.pool = pool;
						pool.bubbles.add(bubble);
						//泡泡过多时移除最早的
						if (pool.bubbles.size() > 100) {
							pool.bubbles.remove(0).pop();
						}
						
						currSoapItem =item;
						
						// Each new bubble checks the count, so the shower comes down on the
						// twentieth.
						checkShowShowerHead();
						
						//洗宠物，准备洗宠物的动画
						pet.reactToWash();
					}
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Vector2 vector = item.localToStageCoordinates(new Vector2(x, y));
				if (currDragActor != null) {
					Vector2 targetPosition;
					
					// A drop on the pet just shrinks the copy away; the soap count is only reduced
					// in bathe, when the bath finishes.
					if (canDragedToEditer(item, vector)) {
						currDragActor.addAction(Actions.sequence(
								Actions.scaleTo(0, 0, 0.2f),
								Actions.removeActor()));
					} else {
						targetPosition = item.slot.view.localToStageCoordinates(new Vector2((item.slot.view.getWidth()/2), (item.slot.view.getHeight()/2)));
						currDragActor.addAction(Actions.sequence(
								Actions.moveToAligned(targetPosition.x, targetPosition.y, Align.center,0.2f),
								Actions.removeActor()));
					}
					
					currDragActor = null;
				}
				item.setUserObject(null);

				// Fewer than 20 bubbles means the shower hasn't come down, so the pet asks for
				// more bubbles.
				if(soapBubblePool.bubbles.size()<20){
					pet.say("vstory/bathe_need_bubbles");
				}
				SoundManager.stopMusic("music.soap.use");
			}
		});
	}

	/**检测是否拖到合适的地方完成操作*/
	private boolean canDragedToEditer(ItemActor item, Vector2 vector2) {
		// The item is not used; only the point matters, and it must be in stage coordinates like
		// petScopeRect, as both callers pass.
		if (petScopeRect.contains(vector2)) {
			return true;
		} else {
			return false;
		}
	}

	/**检测是否拖到合适的地方完成操作*/
	private boolean canWash(ItemActor item, Vector2 vector2) {
		// Same test as the drop check: bubbles appear only where the stage point is inside the
		// pet's rectangle.
		if (petScopeRect.contains(vector2)) {
			return true;
		} else {
			return false;
		}
	}

	private Actor newDragActor(ItemActor item, Vector2 vector) {
		// At first the actor's corner sits at the point; later drag events centre it. Without a
		// stage the actor is returned but not shown.
		Actor actor = item.createDragActor();
		actor.setPosition(vector.x, vector.y);
		if(getStage()!=null)
			getStage().addActor(actor);
		return actor;
	}

	// 吃东西
	private void eat(FoodItem item) {
		// Queues feed, eat and happy once each, then idle in a loop on track 0, and says a random
		// phrase where random(0, length-1) includes both ends. One food is consumed, +5 happy is
		// paid and the level-up effect plays 2 s later.
		SoundManager.playSound("pet/sound.pet.eat");

		FoodType foodType = item.type;

		pet.spine.setAnimation(pet.animationConfig.getFeed(), false);
		pet.spine.addAnimation(0, pet.animationConfig.getEat(), false, 0);
		pet.spine.addAnimation(0, pet.animationConfig.getHappy(), false, 0);
		pet.spine.addAnimation(0, pet.animationConfig.getIdle(), true, 0);
		pet.say(PetActor.eatPhrases[MathUtils.random(0, PetActor.eatPhrases.length-1)]);
		
		PetDataHelper.getInstance().decrFoodCount(foodType, 1);
		PetDataHelper.getInstance().recodeEat(pet.petType, foodType);
		
		pet.refreshState();
		item.refresh();

		refreshPetState();
		
		//提交宠物
		submitTypes.add(pet.petType);

		//加体力
		showAddHappyValue(5, null);

		//升级动画
		playAnimation(2);
	}

	private void bathe(SoapItem item) {
		// Finishing a bath resets the skin to default, hides the shadow, consumes one soap, pays
		// +10 happy and plays the level-up effect with no delay.
		SoundManager.playSound("pet/sound.bathe.finished");

		SoapType soapType = item.type;

		pet.spine.setSkin("default");
		pet.spine.setAnimation(pet.animationConfig.getWashUp(), false);
		
		pet.spine.addAnimation(0, pet.animationConfig.getHappy(), false, 0);
		pet.spine.addAnimation(0, pet.animationConfig.getIdle(), true, 0);
		pet.shadow.setVisible(false);
		pet.say(PetActor.bathePhrases[MathUtils.random(0, PetActor.bathePhrases.length-1)]);
		
		PetDataHelper.getInstance().decrSoapCount(soapType, 1);
		PetDataHelper.getInstance().recodeBathe(pet.petType, soapType);
		pet.refreshState();
		item.refresh();

		//提交宠物
		submitTypes.add(pet.petType);
		
		//加体力
		showAddHappyValue(10, null);
		
		//升级动画
		playAnimation(0);
	}
	
	private void showAddHappyValue(final int addHappyValue, final Runnable onFinish) {
		// Positive amounts are split by g_2.splitIntoParts, passing 20 above 50 and 10 otherwise,
		// and input stays off while the pieces fly. Piece i shows after 1 + i*0.1 s near the pet,
		// e.g. 1.0, 1.1, 1.2 s for three pieces, then flies to the happy icon.
		if(addHappyValue>0){
			setCanTouch(false);
			
			Vector2 vector2 = ui.petGroup.localToStageCoordinates(new Vector2(ui.petGroup.getWidth()/2, ui.petGroup.getHeight()/2));
			Vector2 vector2T = ui.happyIcon.localToStageCoordinates(new Vector2(ui.happyIcon.getWidth()/2, ui.happyIcon.getHeight()/2));
			
			final List<Integer> split = g_2.splitIntoParts(addHappyValue, addHappyValue>50?20:10);
			for (int i = 0; i < split.size(); i++) {
				Actor image = GdxUtils.createImage("pet/smile");
				image.setSize(100, 100);
				image.setOrigin(Align.center);
				image.setPosition(vector2.x+MathUtils.random(-100, 100), vector2.y+MathUtils.random(-100, 100));
				image.setVisible(false);
				image.getColor().a = 0;
				image.setScale(0);
				
				stage.addActor(image);
				
				final int finalI = i;
				image.addAction(Actions.sequence(
						Actions.delay(1+i*0.1f),
						Actions.visible(true),
						Actions.parallel(Actions.alpha(1, 0.2f, Interpolation.pow2Out), Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2Out)),
						Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 0.5f, Interpolation.pow2), Actions.moveToAligned(vector2T.x,vector2T.y, Align.center, 0.5f)),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// Each piece adds its own share to the stored value on arrival;
								// the last index arrives last, so it alone updates the level,
								// submits, re-enables touch and calls onFinish.
								PetDataHelper.getInstance().incrHappyValue(split.get(finalI)); 
								ui.titleLabel.setText(PetDataHelper.getInstance().getHappyValue());
								if(finalI == split.size()-1){
									ui.titleLabel.setText(PetDataHelper.getInstance().getHappyValue());
									ui.levelLabel.setText(pet.petInfo.getLevel());
									
									checkSubmit();
									setCanTouch(true);
									if(onFinish!=null)
										onFinish.run();
								}
							}
						}
						),
						Actions.removeActor() 
					));
				
			}
		}else{
			// A zero or negative amount skips the animation and calls onFinish at once.
			if(onFinish!=null)
				onFinish.run();
		}

		
	}

	private void checkShowShowerHead(){
		// Runs once per bath: at 20 bubbles the shower swings down to the scope centre over 0.6 s
		// and only then becomes touchable; a preference flag is saved and logged.
		if(soapBubblePool.bubbles.size()>=20 && !showerHeadIsOk ){
			showerHeadIsOk = true;
			//显示淋浴头
			float x = ui.showerHeadScope.getX(Align.center);
			float y = ui.showerHeadScope.getY(Align.center);
			ui.showerHeadGroup.addAction(Actions.sequence(
					Actions.moveToAligned(x, y, Align.center, 0.6f, Interpolation.swingOut),
					Actions.touchable(Touchable.enabled)
				));
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "soapIsOK", true, true);

			SoundManager.playSound("pet/sound.shower.down");
			LogUtil.debug("checkShowShowerHead() - key_soapIsOK="+MiscUtils.getBoolean(UserData.getInstance().settingsPrefs, "soapIsOK", false));
		}
	}
	
	private void checkDirtyAndHungry(){
		if(pet!=null){
			// A reminder is shown when either flag differs from the last frame's value; the caller
			// stores the new values afterwards.
			boolean diff = hungry != pet.isHungry() || dirty!=pet.isDirty();
			if(diff){
				pet.showReminder(2);
			}
		}
	}
	
	//检测是否需要提交宠物
	private void checkSubmit() {
		// Submits each pending pet's info, then the whole pet system once, then clears the set;
		// with nothing pending it does nothing, so repeated calls are harmless.
		if(submitTypes.size()>0){
			for (PetType petType : submitTypes) {
				PetSubmitHelper.submitPetInfo(PetDataHelper.getInstance().getPetInfo(petType));
			}
			PetSubmitHelper.submitPetSystem(PetDataHelper.getInstance().getPetSystem());
			submitTypes.clear();
		}
	}
	
	//升级动画
	private void playAnimation(float delay){
		// The pet is read when the delayed action runs, so the effect appears at the bottom centre
		// of whichever pet is shown then.
		stage.addAction(Actions.sequence(
				Actions.delay(delay),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						SoundManager.playSound("pet/sound.level.up");
						Vector2 vector2 = pet.localToStageCoordinates(new Vector2(pet.getWidth()/2,0));
						StageUtil.addSpineToStage("petsystem/levelUpAnimation", "explode2", vector2.x, vector2.y, stage);
					}
				})
			));
	}
	
	private void showSelectVsPetDialog() {
		// With no saved PK pet the dialog preselects the highest-level pet.
		PetType vsPet = PetDataHelper.getInstance().getVsPet();
		if(vsPet == null){
			vsPet = PetDataHelper.getInstance().getHighestLevelPetInfoBean().getPetType();
		}
		new PetSelectDialog(vsPet).build(stage);
	}
	
	private void checkGuide(){
		GuideManager.getInstance().startInGroup("guide_for_upgrade", stage.getRoot(), null, null);
	}

	@Override
	public void setContextMapInternal(Map<String, Object> m) {
		// Only keys present in the map overwrite fields, so a missing type keeps 0 and a missing
		// pet key keeps the current petType.
		if(m.containsKey(key_type)){
			type = VUtil.getIntValue(m, key_type, 0);
		}
		if(m.containsKey(key_petType)){
			petType = PetType.getPetType(VUtil.getStringValue(m, key_petType, "petA"));
		}
	}
	
}
