/*
 * Shows four paged leaderboards (level, jigsaw, pet and PK), each in its own scrolling table. A
 * row of state buttons switches between them, and the signed-in player's own row sits under the
 * level list. initScreenUIs builds the layout, selects the tab named by the context's "type"
 * value, and that tab's switch method requests the first page. Each response is stored in the
 * tab's list and posted to the render thread, where a show method turns the first three entries
 * into one podium row and the rest into numbered rows; afterRender requests further pages when the
 * visible list reaches its bottom. One isLoading flag allows a single request across all tabs at a
 * time, and gone stops late responses from touching the screen once it is closed.
 */
package cn.lorrolix.screens;

import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;
import app.bridge.BannerUtil;
import app.bridge.UserData;
import app.guide.util.GameUtils;
import app.net.ResultCallback;
import app.net.ServiceRegistry;
import app.ui.DisableableButton;
import app.ui.views.BoosterViews;
import app.ui.views.InfoHolder;
import app.ui.views.ResultViews;
import app.ui.views.ShopHolder;
import app.ui.views.StatsHolder;


import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.jigsaw.restful.entities.JigsawSystemUser;
import cn.lorrolix.jigsaw.restful.services.JigsawSystemService;
import cn.lorrolix.petsystem.restful.entities.PetSystemUser;
import cn.lorrolix.petsystem.restful.services.PetSystemService;
import cn.lorrolix.petsystem.utils.PetDataHelper;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.restful.services.PKInfoService;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.ui.actors.MultiStateButton;
import cn.lorrolix.ui.actors.MultiStateButton.Tag;
import cn.lorrolix.ui.actors.MultiStateButtonGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.text.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import user.GameUser;

/**
 * Field groups ending in 1, 2, 3 and 4 belong to the tabs with type 0, 1, 2 and 3. The table and
 * pane hold the rows, dataList holds only the page being shown, pageNum is the next page to
 * request, and hasNext says whether scrolling may request it.
 */
public class LeaderboardScreen extends VScreen{
	
	/**
	 * Context-map key read by setContextMapInternal to choose the starting tab; initScreenUIs acts
	 * only on the values 0 to 3.
	 */
	public static final String key_type = "type";

	/**
	 * Upper bound on numbered ranks per tab: once a tab's count reaches it, later pages add no
	 * rows and hasNext turns false.
	 */
	public static final int MAX_RANK = 500;
	
	/**
	 * Loaded in initProperties. Its login state decides whether the login button or the player's
	 * own row is shown, and it feeds the flag passed with every rank request.
	 */
	public GameUser gameUser;
	
	public ShopHolder ui = new ShopHolder();

	public Table table1;
	public ScrollPane pane1;
	public List<SocializeUser> dataList1;
	public int pageNum1 = 1;
	public int pageSize1 = 50;
	public boolean hasNext1 = false;
	
	public Table table2;
	public ScrollPane pane2;
	public List<JigsawSystemUser> dataList2;
	public int pageNum2 = 1;
	public int pageSize2 = 50;
	public boolean hasNext2 = false;
	
	public Table table3;
	public ScrollPane pane3;
	public List<PetSystemUser> dataList3;
	public int pageNum3 = 1;
	public int pageSize3 = 50;
	public boolean hasNext3 = false;
	
	public Table table4;
	public ScrollPane pane4;
	public List<PKInfoUser> dataList4;
	public int pageNum4 = 1;
	public int pageSize4 = 50;
	public boolean hasNext4 = false;
	
	/**
	 * Set by the close button; posted callbacks check it and drop their results, so no rows are
	 * added to a screen that is leaving.
	 */
	public boolean gone = false;
	/**
	 * Shared by all four tabs, so only one rank request runs at a time; it is cleared on the
	 * render thread only after a page has been shown.
	 */
	public boolean isLoading = false;
	
	/**
	 * Rank given to the last row added to each tab, so the next row gets count plus one. Zero
	 * means the tab has shown nothing yet, which is how the switch and show methods recognise a
	 * first page.
	 */
	public int count1 = 0;
	public int count2 = 0;
	public int count3 = 0;
	public int count4 = 0;
	
	/**
	 * Selected tab: 0 level, 1 jigsaw, 2 pet, 3 PK. afterRender uses it to decide whose pane may
	 * trigger the next load.
	 */
	public int type = 0;
	
	public MultiStateButtonGroup typeMuitiStateButtons;
	public MultiStateButton btnRankLevel;
	public MultiStateButton btnRankJigsaw;
	public MultiStateButton btnRankPet;
	public MultiStateButton btnRankPK;
	
	public LeaderboardScreen(VGame game) {
		super(game);
	}

	@Override
	public void setContextMapInternal(Map<String, Object> contextMap) {
		// The key is checked first, so a map without it keeps the current type instead of
		// resetting it to the default 0.
		if(contextMap.containsKey(key_type)){
			type = VUtil.getIntValue(contextMap, key_type, 0);
		}
	}
	
	@Override
	public void initProperties() {
		// Resets paging for all four tabs so a reopened screen starts from page 1 with zero
		// counts; the tables themselves are replaced in initUI.
		super.initProperties();
		pageNum1 = 1;
		pageNum2 = 1;
		pageNum3 = 1;			
		pageNum4 = 1;	
		count1 = 0;
		count2 = 0;
		count3 = 0;
		count4 = 0;
		hasNext1 = false;
		hasNext2 = false;
		hasNext3 = false;
		hasNext4 = false;
		gone = false;
		isLoading = false;	
		gameUser = UserData.getInstance().loadCurrentUser();
	}
	
	private void initUI() {
		// Lays out actors from the XML first; every findActor below depends on those names
		// existing in it.
		super.bindUI("ui/screen/leaderboard_screen.xml");

		Group root = stage.getRoot();
		ui.contentGroup = (Group) root.findActor("contentGroup");
		ui.contentGroup2 = (Group) root.findActor("contentGroup2");
		ui.contentGroup3 = (Group) root.findActor("contentGroup3");
		ui.contentGroup4 = (Group) root.findActor("contentGroup4");
		ui.myInfoGroup = (Group) root.findActor("myInfoGroup");
		ui.tabGroup = (Group) root.findActor("tabGroup");
		ui.titleGroup = (Group) root.findActor("titleGroup");
		ui.loading = (Image) root.findActor("loading");
		ui.close = (ImageButton) root.findActor("close");
		ui.login = (DisableableButton) root.findActor("login");
		
		// Each button gets its own on and off drawables, and all four share the same icon for the
		// new tag.
		btnRankLevel = new MultiStateButton("rankTypeStateBtn", "leaderboard/typeLevelOn", "leaderboard/typeLevelOff", "leaderboard/typeLevelOff");
		btnRankLevel.tagIcons.put(Tag.tagNew, "common/new");
		
		btnRankJigsaw = new MultiStateButton("rankTypeStateBtn", "leaderboard/typeJigsawOn", "leaderboard/typeJigsawOff", "leaderboard/typeJigsawOff");
		btnRankJigsaw.tagIcons.put(Tag.tagNew, "common/new");

		btnRankPet = new MultiStateButton("rankTypeStateBtn", "leaderboard/typePetOn", "leaderboard/typePetOff", "leaderboard/typePetOff");
		btnRankPet.tagIcons.put(Tag.tagNew, "common/new");

		btnRankPK = new MultiStateButton("rankTypeStateBtn", "leaderboard/typePKOn", "leaderboard/typePKOff", "leaderboard/typePKOff");
		btnRankPK.tagIcons.put(Tag.tagNew, "common/new");
		
		// The group lays the four buttons out with a spacing of 10 before it is added to tabGroup
		// and centered there.
		typeMuitiStateButtons = new MultiStateButtonGroup(btnRankLevel, btnRankJigsaw, btnRankPet, btnRankPK);
		typeMuitiStateButtons.spacing = 10f;
		typeMuitiStateButtons.layout();
		
		this.ui.tabGroup.addActor(typeMuitiStateButtons);
		GdxUtils.centerInParent(typeMuitiStateButtons);
		
		// Aligns the title, info and tab groups to the stage. This must run before the content
		// heights below, which are computed from the positions of titleGroup and myInfoGroup.
		postProcessUI();
		
		{
			// The level list uses the alignment-based Y of myInfoGroup as its floor, while the
			// other three tabs use its plain Y; myInfoGroup stays visible only on the level tab.
			ui.contentGroup.setHeight(ui.titleGroup.getY() - ui.myInfoGroup.getY(2));
			ui.contentGroup.setY(ui.myInfoGroup.getY(2));

			table1 = new Table();
			pane1 = new ScrollPane(table1);
			// Scrolling is limited to the vertical axis, and touch focus is not cancelled while
			// the pane drags, so the rows' own listeners keep their touches.
			pane1.setScrollingDisabled(true, false);
			pane1.setCancelTouchFocus(false);
			pane1.setPosition(0, 0);
			pane1.setSize(ui.contentGroup.getWidth(), ui.contentGroup.getHeight());
			ui.contentGroup.addActor(pane1);
		}

		{
			// Same pane setup as the level list, anchored at the plain Y of myInfoGroup because
			// that group is hidden on this tab.
			ui.contentGroup2.setHeight(ui.titleGroup.getY() - ui.myInfoGroup.getY());
			ui.contentGroup2.setY(ui.myInfoGroup.getY());

			table2 = new Table();
			pane2 = new ScrollPane(table2);
			pane2.setScrollingDisabled(true, false);
			pane2.setCancelTouchFocus(false);
			pane2.setPosition(0, 0);
			pane2.setSize(ui.contentGroup2.getWidth(), ui.contentGroup2.getHeight());
			ui.contentGroup2.addActor(pane2);
		}

		{
			// Pet list, laid out exactly like the jigsaw list.
			ui.contentGroup3.setHeight(ui.titleGroup.getY() - ui.myInfoGroup.getY());
			ui.contentGroup3.setY(ui.myInfoGroup.getY());

			table3 = new Table();
			pane3 = new ScrollPane(table3);
			pane3.setScrollingDisabled(true, false);
			pane3.setCancelTouchFocus(false);
			pane3.setPosition(0, 0);
			pane3.setSize(ui.contentGroup3.getWidth(), ui.contentGroup3.getHeight());
			ui.contentGroup3.addActor(pane3);
		}

		{
			// PK list, laid out exactly like the jigsaw list.
			ui.contentGroup4.setHeight(ui.titleGroup.getY() - ui.myInfoGroup.getY());
			ui.contentGroup4.setY(ui.myInfoGroup.getY());

			table4 = new Table();
			pane4 = new ScrollPane(table4);
			pane4.setScrollingDisabled(true, false);
			pane4.setCancelTouchFocus(false);
			pane4.setPosition(0, 0);
			pane4.setSize(ui.contentGroup4.getWidth(), ui.contentGroup4.getHeight());
			ui.contentGroup4.addActor(pane4);
		}
		
		// A logged-in player gets a MyInfoLineGroup, centered in myInfoGroup, which fetches its
		// own rank; otherwise the login button is shown there instead.
		if(gameUser.isLoggedIn()){
			ui.login.setVisible(false);
			MyInfoLineGroup h = new MyInfoLineGroup(gameUser.user);
			h.setPosition(ui.myInfoGroup.getWidth()/2 - h.getWidth()/2, ui.myInfoGroup.getHeight()/2 - h.getHeight()/2);
			ui.myInfoGroup.addActor(h);
		}else{
			ui.login.setVisible(true);
		}
		
	}

	/**
	 * Maps a missing number to 0 so the labels show a number instead of null.
	 */
	private static int getIntValue(Integer value){
		return value != null ? value : 0;
	}
	
	/**
	 * Formats a count of seconds as hours, minutes and seconds, padding each part with a zero when
	 * it is below 10. Hours are not capped, so 100 hours print as three digits. Example: 3725
	 * gives timeTotal 62, h_s 1, s_s 2 and m_s 5, so the result is 01:02:05. Going by the
	 * arithmetic, m_s holds the seconds and s_s the minutes.
	 */
	private String getTimeString(long time) {
		int timeTotal = (int) (time / 60);
		int h_s = (timeTotal) / 60;// 时
		int m_s = (int) (time % 60);// 秒
		int s_s = (timeTotal) % 60;// 分
		StringBuilder f1 = new StringBuilder();
		StringBuilder f2 = new StringBuilder();
		StringBuilder f3 = new StringBuilder();
		StringBuilder reslut = new StringBuilder();
		if (h_s < 10) {
			f1.append("0");
		} else {
			f1.append("");
		}
		if (s_s < 10) {
			f2.append("0");
		} else {
			f2.append("");
		}
		if (m_s < 10) {
			f3.append("0");
		} else {
			f3.append("");
		}

		// Joins the parts in the order h_s, s_s, m_s, which is hours, minutes, seconds.
		reslut.append(f1.append(h_s).toString()).append(":").append(f2.append(s_s).toString()).append(":").append(f3.append(m_s).toString());

		return reslut.toString();

	}
	
	@Override
	public void afterRender(float delta) {
		// Runs every frame. When no request is pending and the selected tab's pane has a visual
		// scroll percent of exactly 1 (the bottom), the next page is requested; the loadNextPage
		// methods add the hasNext check.
		super.afterRender(delta);
		if(!isLoading){
			if(pane1.getVisualScrollPercentY() == 1 && type == 0){
				loadNextPage1();
			}else if(pane2.getVisualScrollPercentY() == 1 && type == 1){
				loadNextPage2();				
			}else if(pane3.getVisualScrollPercentY() == 1 && type == 2){
				loadNextPage3();				
			}else if(pane4.getVisualScrollPercentY() == 1 && type == 3){
				loadNextPage4();				
			}
		}
	}


	/**
	 * Starts one request for the level ranking. The guard and the flag keep a second request from
	 * starting until this one's page has been shown.
	 */
	private void loadData(final int page, final int pageSize){
		if(isLoading) return;
		isLoading = true;
		ui.loading.setVisible(true);
		
		// True only for a logged-in user whose getCrack is exactly 1; a null value counts as
		// false. The other three loaders repeat the same rule.
		boolean crackEnabled = gameUser.isLoggedIn()&&gameUser.user.getCrack()!=null&&gameUser.user.getCrack()==1;
		ServiceRegistry.userService.getUserTopRank(page, pageSize, crackEnabled, new ResultCallback() {
			
			@Override
			public void callback(CallbackData result) {
				ui.loading.setVisible(false);
				// The response is kept in the field because showUsers reads it from there. A null
				// response becomes an empty list, so showUsers still advances paging and isLoading
				// is still cleared.
				dataList1 = (List<SocializeUser>) result.data;
				if(dataList1==null) dataList1 = new ArrayList<SocializeUser>();
				// Actor building moves to the render thread. If the screen is gone by then,
				// nothing is built and isLoading stays set, so no further request starts.
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						if(!gone){
							showUsers();
							isLoading = false;
						}
					}
				});
			}
		});
		
	}


	/**
	 * Jigsaw counterpart of loadData. It creates a JigsawSystemService for each call and hands the
	 * page to showJigsawSystemUsers.
	 */
	private void loadData2(final int page, final int pageSize){
		if(isLoading) return;
		isLoading = true;
		ui.loading.setVisible(true);
		
		boolean crackEnabled = gameUser.isLoggedIn()&&gameUser.user.getCrack()!=null&&gameUser.user.getCrack()==1;
		JigsawSystemService s = new JigsawSystemService();
		s.getTopRank(page, pageSize, crackEnabled, new ResultCallback() {
			
			@Override
			public void callback(CallbackData result) {
				ui.loading.setVisible(false);
				dataList2 = (List<JigsawSystemUser>) result.data;
				if(dataList2==null) dataList2 = new ArrayList<JigsawSystemUser>();
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						if(!gone){
							showJigsawSystemUsers();
							isLoading = false;
						}
					}
				});
			}
		});
		
	}


	/**
	 * Pet counterpart of loadData, using a PetSystemService for each call and showPetSystemUsers.
	 */
	private void loadData3(final int page, final int pageSize){
		if(isLoading) return;
		isLoading = true;
		ui.loading.setVisible(true);
		
		boolean crackEnabled = gameUser.isLoggedIn()&&gameUser.user.getCrack()!=null&&gameUser.user.getCrack()==1;
		PetSystemService s = new PetSystemService();
		s.getTopRank(page, pageSize, crackEnabled, new ResultCallback() {
			
			@Override
			public void callback(CallbackData result) {
				ui.loading.setVisible(false);
				dataList3 = (List<PetSystemUser>) result.data;
				if(dataList3==null) dataList3 = new ArrayList<PetSystemUser>();
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						if(!gone){
							showPetSystemUsers();
							isLoading = false;
						}
					}
				});
			}
		});
		
	}


	/**
	 * PK counterpart of loadData, using a PKInfoService for each call and showPKInfoUsers.
	 */
	private void loadData4(final int page, final int pageSize){
		if(isLoading) return;
		isLoading = true;
		ui.loading.setVisible(true);
		
		boolean crackEnabled = gameUser.isLoggedIn()&&gameUser.user.getCrack()!=null&&gameUser.user.getCrack()==1;
		PKInfoService s = new PKInfoService();
		s.getTopRank(page, pageSize, crackEnabled, new ResultCallback() {
			
			@Override
			public void callback(CallbackData result) {
				ui.loading.setVisible(false);
				dataList4 = (List<PKInfoUser>) result.data;
				if(dataList4==null) dataList4 = new ArrayList<PKInfoUser>();
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						if(!gone){
							showPKInfoUsers();
							isLoading = false;
						}
					}
				});
			}
		});
		
	}
	
	/**
	 * Called from afterRender. pageNum1 already points past the last shown page because showUsers
	 * increments it after each page.
	 */
	private void loadNextPage1() {
		if(isLoading||!hasNext1) return;
		loadData(pageNum1, pageSize1);
	}

	private void loadNextPage2() {
		if(isLoading||!hasNext2) return;
		loadData2(pageNum2, pageSize2);
	}

	private void loadNextPage3() {
		if(isLoading||!hasNext3) return;
		loadData3(pageNum3, pageSize3);
	}

	private void loadNextPage4() {
		if(isLoading||!hasNext4) return;
		loadData4(pageNum4, pageSize4);
	}

	/**
	 * Pins the close button to the top right of the stage, the title to the top, and both the info
	 * row and the tab bar to the bottom.
	 */
	private void postProcessUI() {
		GdxUtils.alignActorToStage(ui.close, stage, Align.topRight);
		
		GdxUtils.alignActorToStage(ui.titleGroup, stage, Align.top);
		GdxUtils.alignActorToStage(ui.myInfoGroup, stage, Align.bottom);
		GdxUtils.alignActorToStage(ui.tabGroup, stage, Align.bottom);
	}

	/**
	 * Podium row for the level tab, holding up to three users in fixed slots 1 to 3; a null user
	 * leaves its slot as loaded from the template.
	 */
	public class TopLeadboardLineGroup extends Group{
		
		public StatsHolder ui = new StatsHolder();

		public SocializeUser user1;
		public SocializeUser user2;
		public SocializeUser user3;

		/**
		 * Everything is built in the constructor. Any exception is printed and the row is still
		 * returned, possibly only partly filled.
		 */
		public TopLeadboardLineGroup(SocializeUser user1, SocializeUser user2, SocializeUser user3){
			this.user1 = user1;
			this.user2 = user2;
			this.user3 = user3;
			try {
				bindUI();
				initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void bindUI() {
			// Copies the template's children into this group, then looks up each slot's labels and
			// head image by name.
			GroupUtil.copyGroupFromLoader(this, "leaderboardLineTop");
			ui.challengeLevelLabel1 = (Label) findActor("challengeLevelLabel1");
			ui.challengeLevelLabel2 = (Label) findActor("challengeLevelLabel2");
			ui.challengeLevelLabel3 = (Label) findActor("challengeLevelLabel3");
			ui.levelLabel1 = (Label) findActor("levelLabel1");
			ui.levelLabel2 = (Label) findActor("levelLabel2");
			ui.levelLabel3 = (Label) findActor("levelLabel3");
			ui.scoreLabel1 = (Label) findActor("scoreLabel1");
			ui.scoreLabel2 = (Label) findActor("scoreLabel2");
			ui.scoreLabel3 = (Label) findActor("scoreLabel3");
			ui.nameLabel1 = (Label) findActor("nameLabel1");
			ui.nameLabel2 = (Label) findActor("nameLabel2");
			ui.nameLabel3 = (Label) findActor("nameLabel3");
			Group group = (Group) findActor("group1");
			Group group1 = (Group) findActor("group2");
			Group group2 = (Group) findActor("group3");
			ui.headImg1 = (Image) findActor("headImg1");
			ui.headImg2 = (Image) findActor("headImg2");
			ui.headImg3 = (Image) findActor("headImg3");
			Image image = (Image) findActor("rowBg");
		}

		public void initHead(SocializeUser user, Image imgHead){
			// The head picture is replaced only when the atlas has a region for it; otherwise the
			// template's image stays.
			String image = MessageUtils.concat("common/", user.getHeadPicFileName());
			if(GdxUtils.hasRegion(image)) imgHead.setDrawable(GdxUtils.getRegionDrawable(image));
		}
		
		public void initLabel(SocializeUser user, Label nameLabel, Label levelLabel, Label challengeLevelLabel, Label scoreLabel){
			// A missing name shows as empty text and missing numbers show as 0.
			nameLabel.setText(user.getDisplayName()!=null?user.getDisplayName():"");
			scoreLabel.setText(String.valueOf(getIntValue(user.getScore())));
			levelLabel.setText(String.valueOf(getIntValue(user.getPassLevel())));
			challengeLevelLabel.setText(String.valueOf(getIntValue(user.getChallengeLevel())));
			// Shrinks a challenge label whose text is longer than four characters: 12345 gets
			// scale 0.8 through FONT_FACTOR_4. A null level becomes the four-letter text null and
			// keeps its size.
			if(("" + user.getChallengeLevel()).length() > 4){
				challengeLevelLabel.setFontScale(LeadboardLineGroup.FONT_FACTOR_4);
			}
		}
		
		/**
		 * Heads are set for all slots before the labels. Each slot is skipped when its user is
		 * null, which happens when a first page held fewer than three entries.
		 */
		public void initUI() {
			if(user1!=null){
				initHead(user1, ui.headImg1);
			}
			if(user2!=null){
				initHead(user2, ui.headImg2);
			}
			if(user3!=null){
				initHead(user3, ui.headImg3);
			}

			if(user1!=null){
				initLabel(user1, ui.nameLabel1, ui.levelLabel1, ui.challengeLevelLabel1, ui.scoreLabel1);
			}
			
			if(user2!=null){
				initLabel(user2, ui.nameLabel2, ui.levelLabel2, ui.challengeLevelLabel2, ui.scoreLabel2);
			}

			if(user3!=null){
				initLabel(user3, ui.nameLabel3, ui.levelLabel3, ui.challengeLevelLabel3, ui.scoreLabel3);
			}

		}
	}
	

	/**
	 * Only the template differs. The base constructor calls bindUI, so this override picks the VIP
	 * layout before initUI looks up the same actor names in it.
	 */
	public class LeadboardLineVipGroup extends LeadboardLineGroup{

		public LeadboardLineVipGroup(int index, SocializeUser user) {
			super(index, user);
		}
		
		@Override
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "leaderboardLineVip");
		}

	}
	
	/**
	 * Numbered row for the level tab. The constructor's order matters: bindUI loads the template,
	 * initUI finds the actors in it, and only then do initCrown, initHead and initLabel fill them.
	 */
	public class LeadboardLineGroup extends Group{
		/**
		 * Rank-label scales by digit count: one digit keeps the template size and longer ranks
		 * shrink step by step. The jigsaw, pet, PK and own rows reuse these same values.
		 */
		private static final float FONT_FACTOR_2 = 0.95f;
		private static final float FONT_FACTOR_3 = 0.90f;
		private static final float FONT_FACTOR_4 = 0.8f;
		private static final float FONT_FACTOR_5 = 0.7f;
		private static final float FONT_FACTOR_6 = 0.6f;

		/**
		 * Rank shown in this row; 0 or less means unknown and displays a question mark.
		 */
		public int index;
		public SocializeUser user;
		
		public Image headImg;
		public Image crownImg;
		
		public Label rankLabel;
		public Label nameLabel;
		public Label levelLabel;
		public Label scoreLabel;
		public Label challengeLevelLabel;
		public Group nameGroup;
		
		public LeadboardLineGroup(int index, SocializeUser user){
			this.index = index; 
			this.user = user;
			try {
				bindUI();
				initUI();
				initCrown();
				initHead();
				initLabel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "leaderboardLine");
		}

		public void initCrown() {
			// Ranks 1 to 3 show the crown drawable named by appending the rank, for example
			// leaderboard/crown2, and hide the number. Rows built from lists start at rank 4,
			// because the first three entries always go to the podium row.
			if(index >= 1 && index <= 3){
				crownImg.setVisible(true);
				crownImg.setDrawable(GdxUtils.getRegionDrawable(new StringBuilder("leaderboard/crown").append(index).toString()));
				rankLabel.setVisible(false);
			}else{
				crownImg.setVisible(false);				
				rankLabel.setVisible(true);
			}
		}

		public void initHead(){
			String image = MessageUtils.concat("common/", user.getHeadPicFileName());
			if(GdxUtils.hasRegion(image)) headImg.setDrawable(GdxUtils.getRegionDrawable(image));
		}
		
		public void initLabel(){
			nameLabel.setText(user.getDisplayName()!=null?user.getDisplayName():"");
			scoreLabel.setText(String.valueOf(getIntValue(user.getScore())));
			levelLabel.setText(String.valueOf(getIntValue(user.getPassLevel())));
			challengeLevelLabel.setText(String.valueOf(getIntValue(user.getChallengeLevel())));
			
			// Example: index 12 shows 12 and, having two digits, gets scale 0.95; index 0 shows ?
			// and keeps the template size.
			if(index<=0){
				rankLabel.setText("?");
			}else{
				rankLabel.setText(String.valueOf(index));
			}
			
			int strLen = ("" + index).length();
			if(strLen == 2){
				((Label) rankLabel).setFontScale(FONT_FACTOR_2);
			}else if(strLen == 3){
				((Label) rankLabel).setFontScale(FONT_FACTOR_3);
			}else if(strLen == 4){
				((Label) rankLabel).setFontScale(FONT_FACTOR_4);
			}else if(strLen == 5){
				((Label) rankLabel).setFontScale(FONT_FACTOR_5);
			}else if(strLen > 5){
				((Label) rankLabel).setFontScale(FONT_FACTOR_6);
			}
			if(("" + user.getChallengeLevel()).length() > 4){
				challengeLevelLabel.setFontScale(FONT_FACTOR_4);
			}
		}
		
		public void initUI() {
			// The generic findActor returns the type of each assigned field. A template lacking
			// one of these names leaves the field null, and the later init calls then throw, which
			// the constructor catches.
			crownImg = findActor("crownImg");
			headImg = findActor("headImg");
			nameLabel = findActor("nameLabel");
			rankLabel = findActor("rankLabel");
			scoreLabel = findActor("scoreLabel");
			levelLabel = findActor("levelLabel");
			challengeLevelLabel = findActor("challengeLevelLabel");
			nameGroup = findActor("nameGroup");
		}
	}
	
	
	
	
	/**
	 * Podium row for the jigsaw tab: the level label shows the finished count and the time label
	 * the total used time formatted by getTimeString.
	 */
	public class JigsawTopLeaderboardLineGroup extends Group{
		
		public InfoHolder ui = new InfoHolder();

		public JigsawSystemUser user1;
		public JigsawSystemUser user2;
		public JigsawSystemUser user3;

		public JigsawTopLeaderboardLineGroup(JigsawSystemUser user1, JigsawSystemUser user2, JigsawSystemUser user3){
			this.user1 = user1;
			this.user2 = user2;
			this.user3 = user3;
			try {
				bindUI();
				initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "jigsawLeaderboardLineTop");
			ui.levelLabel1 = (Label) findActor("levelLabel1");
			ui.levelLabel2 = (Label) findActor("levelLabel2");
			ui.levelLabel3 = (Label) findActor("levelLabel3");
			ui.timeLabel1 = (Label) findActor("timeLabel1");
			ui.timeLabel2 = (Label) findActor("timeLabel2");
			ui.timeLabel3 = (Label) findActor("timeLabel3");
			ui.nameLabel1 = (Label) findActor("nameLabel1");
			ui.nameLabel2 = (Label) findActor("nameLabel2");
			ui.nameLabel3 = (Label) findActor("nameLabel3");
			Group group = (Group) findActor("group1");
			Group group1 = (Group) findActor("group2");
			Group group2 = (Group) findActor("group3");
			ui.headImg1 = (Image) findActor("headImg1");
			ui.headImg2 = (Image) findActor("headImg2");
			ui.headImg3 = (Image) findActor("headImg3");
			Image image = (Image) findActor("rowBg");
		}

		/**
		 * Takes the nested SocializeUser of a jigsaw entry, which initUI passes through getUser().
		 */
		public void initHead(SocializeUser user, Image imgHead){
			String image = MessageUtils.concat("common/", user.getHeadPicFileName());
			if(GdxUtils.hasRegion(image)) imgHead.setDrawable(GdxUtils.getRegionDrawable(image));
		}
		
		public void initLabel(JigsawSystemUser user, Label nameLabel, Label levelLabel, Label timeLabel) {
			nameLabel.setText(user.getUser().getDisplayName()!=null?user.getUser().getDisplayName():"");
			levelLabel.setText(String.valueOf(getIntValue(user.getJigsawSystem().getFinishedCount())));
			timeLabel.setText(getTimeString(user.getJigsawSystem().getTotalUsedTime()));
		}

		public void initUI() {
			if(user1!=null){
				initHead(user1.getUser(), ui.headImg1);
			}
			if(user2!=null){
				initHead(user2.getUser(), ui.headImg2);
			}
			if(user3!=null){
				initHead(user3.getUser(), ui.headImg3);
			}

			if(user1!=null){
				initLabel(user1, ui.nameLabel1, ui.levelLabel1, ui.timeLabel1);
			}
			
			if(user2!=null){
				initLabel(user2, ui.nameLabel2, ui.levelLabel2, ui.timeLabel2);
			}

			if(user3!=null){
				initLabel(user3, ui.nameLabel3, ui.levelLabel3, ui.timeLabel3);
			}

		}
	}
	
	/**
	 * Jigsaw VIP row: the content is the same, and the overridden bindUI picks a different
	 * template.
	 */
	public class JigsawLeadboardLineVipGroup extends JigsawLeaderboardLineGroup{

		public JigsawLeadboardLineVipGroup(int index, JigsawSystemUser pkInfoUser) {
			super(index, pkInfoUser);
		}
		
		@Override
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "jigsawLeaderboardLineVip");
		}

	}
	
	/**
	 * Numbered jigsaw row. It follows the same bind, find and fill order as LeadboardLineGroup but
	 * has no crown step.
	 */
	public class JigsawLeaderboardLineGroup extends Group{

		public int index;
		public JigsawSystemUser jigsawSystemUser;
		
		public Image headImg;
		
		public Label rankLabel;
		public Label nameLabel;
		public Label levelLabel;
		public Label timeLabel;
		public Group nameGroup;
		
		public JigsawLeaderboardLineGroup(int index, JigsawSystemUser jigsawSystemUser){
			this.index = index;
			this.jigsawSystemUser = jigsawSystemUser;
			try {
				bindUI();
				initUI();
				initHead();
				initLabel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "jigsawLeaderboardLine");
		}

		public void initHead(){
			String image = MessageUtils.concat("common/", jigsawSystemUser.getUser().getHeadPicFileName());
			if(GdxUtils.hasRegion(image)) headImg.setDrawable(GdxUtils.getRegionDrawable(image));
		}
		
		public void initLabel(){
			// The level label shows the finished count and the time label the total used time,
			// e.g. 3725 as 01:02:05. Rank text and scaling follow the digit rule of
			// LeadboardLineGroup.
			levelLabel.setText(String.valueOf(getIntValue(jigsawSystemUser.getJigsawSystem().getFinishedCount())));
			timeLabel.setText(getTimeString(jigsawSystemUser.getJigsawSystem().getTotalUsedTime()));
			
			if(index<=0){
				rankLabel.setText("?");
			}else{
				rankLabel.setText(String.valueOf(index));
			}
			
			int strLen = ("" + index).length();
			if(strLen == 2){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_2);
			}else if(strLen == 3){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_3);
			}else if(strLen == 4){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_4);
			}else if(strLen == 5){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_5);
			}else if(strLen > 5){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_6);
			}
			
			// The name is filled last, from the nested user.
			initNameLabel();
		}
		
		public void initNameLabel(){
			nameLabel.setText(jigsawSystemUser.getUser().getDisplayName()!=null?jigsawSystemUser.getUser().getDisplayName():"");
		}
		
		public void initUI() {
			headImg = findActor("headImg");
			nameLabel = findActor("nameLabel");
			rankLabel = findActor("rankLabel");
			levelLabel = findActor("levelLabel");
			timeLabel = findActor("timeLabel");
			nameGroup = findActor("nameGroup");
		}
	}
	
	
	
	/**
	 * Podium row for the pet tab. Heads come from the pet system through PetDataHelper rather than
	 * from the user's head picture; the level label shows the happy value and the pet label the
	 * pet count.
	 */
	public class PetTopLeadboardLineGroup extends Group{
		
		public BoosterViews ui = new BoosterViews();

		public PetSystemUser user1;
		public PetSystemUser user2;
		public PetSystemUser user3;

		public PetTopLeadboardLineGroup(PetSystemUser user1, PetSystemUser user2, PetSystemUser user3){
			this.user1 = user1;
			this.user2 = user2;
			this.user3 = user3;
			try {
				bindUI();
				initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "petLeaderboardLineTop");
			ui.levelLabel1 = (Label) findActor("levelLabel1");
			ui.levelLabel2 = (Label) findActor("levelLabel2");
			ui.levelLabel3 = (Label) findActor("levelLabel3");
			ui.petLabel1 = (Label) findActor("petLabel1");
			ui.petLabel2 = (Label) findActor("petLabel2");
			ui.petLabel3 = (Label) findActor("petLabel3");
			ui.nameLabel1 = (Label) findActor("nameLabel1");
			ui.nameLabel2 = (Label) findActor("nameLabel2");
			ui.nameLabel3 = (Label) findActor("nameLabel3");
			Group group = (Group) findActor("group1");
			Group group1 = (Group) findActor("group2");
			Group group2 = (Group) findActor("group3");
			ui.headImg1 = (Image) findActor("headImg1");
			ui.headImg2 = (Image) findActor("headImg2");
			ui.headImg3 = (Image) findActor("headImg3");
			Image image = (Image) findActor("rowBg");
		}

		public void initHead(PetSystemUser user, Image imgHead){
			String image = MessageUtils.concat("common/", PetDataHelper.getHeadPicFileName(user.getPetSystem()));
			if(GdxUtils.hasRegion(image)) imgHead.setDrawable(GdxUtils.getRegionDrawable(image));
		}
		
		public void initLabel(PetSystemUser user, Label nameLabel, Label levelLabel, Label petLabel) {
			nameLabel.setText(user.getUser().getDisplayName()!=null?user.getUser().getDisplayName():"");
			levelLabel.setText(String.valueOf(getIntValue(user.getPetSystem().getHappyValue())));
			petLabel.setText(String.valueOf(getIntValue(user.getPetSystem().getPetCount())));
		}

		public void initUI() {
			if(user1!=null){
				initHead(user1, ui.headImg1);
			}
			if(user2!=null){
				initHead(user2, ui.headImg2);
			}
			if(user3!=null){
				initHead(user3, ui.headImg3);
			}

			if(user1!=null){
				initLabel(user1, ui.nameLabel1, ui.levelLabel1, ui.petLabel1);
			}
			
			if(user2!=null){
				initLabel(user2, ui.nameLabel2, ui.levelLabel2, ui.petLabel2);
			}

			if(user3!=null){
				initLabel(user3, ui.nameLabel3, ui.levelLabel3, ui.petLabel3);
			}

		}
	}
	
	/**
	 * Pet VIP row: only the template differs.
	 */
	public class PetLeadboardLineVipGroup extends PetLeaderboardLineGroup{

		public PetLeadboardLineVipGroup(int index, PetSystemUser pkInfoUser) {
			super(index, pkInfoUser);
		}
		
		@Override
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "petLeaderboardLineVip");
		}

	}
	
	/**
	 * Numbered pet row, using the pet head picture and the same rank rules as the other rows.
	 */
	public class PetLeaderboardLineGroup extends Group{

		public int index;
		public PetSystemUser petSystemUser;
		
		public Image headImg;
		
		public Label rankLabel;
		public Label nameLabel;
		public Label levelLabel;
		public Label petLabel;
		public Group nameGroup;
		
		public PetLeaderboardLineGroup(int index, PetSystemUser petSystemUser){
			this.index = index;
			this.petSystemUser = petSystemUser;
			try {
				bindUI();
				initUI();
				initHead();
				initLabel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "petLeaderboardLine");
		}

		public void initHead(){
			String image = MessageUtils.concat("common/", PetDataHelper.getHeadPicFileName(petSystemUser.getPetSystem()));
			if(GdxUtils.hasRegion(image)) headImg.setDrawable(GdxUtils.getRegionDrawable(image));
		}
		
		public void initLabel(){
			levelLabel.setText(String.valueOf(getIntValue(petSystemUser.getPetSystem().getHappyValue())));
			petLabel.setText(petSystemUser.getPetSystem().getPetCount());
			
			// The rank text and its scaling follow the same rules as the level rows; the name is
			// filled last.
			if(index<=0){
				rankLabel.setText("?");
			}else{
				rankLabel.setText(String.valueOf(index));
			}
			
			int strLen = ("" + index).length();
			if(strLen == 2){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_2);
			}else if(strLen == 3){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_3);
			}else if(strLen == 4){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_4);
			}else if(strLen == 5){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_5);
			}else if(strLen > 5){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_6);
			}
			
			initNameLabel();
		}
		
		public void initNameLabel(){
			nameLabel.setText(petSystemUser.getUser().getDisplayName()!=null?petSystemUser.getUser().getDisplayName():"");
		}
		
		public void initUI() {
			headImg = findActor("headImg");
			nameLabel = findActor("nameLabel");
			rankLabel = findActor("rankLabel");
			levelLabel = findActor("levelLabel");
			petLabel = findActor("petLabel");
			nameGroup = findActor("nameGroup");
		}
	}
	
	
	
	/**
	 * Podium row for the PK tab, showing each user's PK score in the level label.
	 */
	public class PKTopLeadboardLineGroup extends Group{
		
		public ResultViews ui = new ResultViews();
		/** Set while the line is busy; ResetFlagTask clears it. */
		public boolean pending;

		public PKInfoUser user1;
		public PKInfoUser user2;
		public PKInfoUser user3;

		public PKTopLeadboardLineGroup(PKInfoUser user1, PKInfoUser user2, PKInfoUser user3){
			this.user1 = user1;
			this.user2 = user2;
			this.user3 = user3;
			try {
				bindUI();
				initUI();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "pkLeaderboardLineTop");
			ui.levelLabel1 = (Label) findActor("levelLabel1");
			ui.levelLabel2 = (Label) findActor("levelLabel2");
			ui.levelLabel3 = (Label) findActor("levelLabel3");
			ui.nameLabel1 = (Label) findActor("nameLabel1");
			ui.nameLabel2 = (Label) findActor("nameLabel2");
			ui.nameLabel3 = (Label) findActor("nameLabel3");
			Group group = (Group) findActor("group1");
			Group group1 = (Group) findActor("group2");
			Group group2 = (Group) findActor("group3");
			ui.headImg1 = (Image) findActor("headImg1");
			ui.headImg2 = (Image) findActor("headImg2");
			ui.headImg3 = (Image) findActor("headImg3");
			Image image = (Image) findActor("rowBg");
		}

		public void initHead(SocializeUser user, Image imgHead){
			String image = MessageUtils.concat("common/", user.getHeadPicFileName());
			if(GdxUtils.hasRegion(image)) imgHead.setDrawable(GdxUtils.getRegionDrawable(image));
		}
		
		public void initLabel(PKInfoUser user, Label nameLabel, Label levelLabel) {
			nameLabel.setText(user.getUser().getDisplayName()!=null?user.getUser().getDisplayName():"");
			levelLabel.setText(String.valueOf(getIntValue(user.getPkInfo().getScore())));
		}

		public void initUI() {
			if(user1!=null){
				initHead(user1.getUser(), ui.headImg1);
			}
			if(user2!=null){
				initHead(user2.getUser(), ui.headImg2);
			}
			if(user3!=null){
				initHead(user3.getUser(), ui.headImg3);
			}

			if(user1!=null){
				initLabel(user1, ui.nameLabel1, ui.levelLabel1);
			}
			
			if(user2!=null){
				initLabel(user2, ui.nameLabel2, ui.levelLabel2);
			}

			if(user3!=null){
				initLabel(user3, ui.nameLabel3, ui.levelLabel3);
			}

		}
	}
	
	/**
	 * PK VIP row: only the template differs.
	 */
	public class PKLeadboardLineVipGroup extends PKLeadboardLineGroup{

		public PKLeadboardLineVipGroup(int index, PKInfoUser pkInfoUser) {
			super(index, pkInfoUser);
		}
		
		@Override
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "pkLeaderboardLineVip");
		}

	}
	
	/**
	 * Numbered PK row; its level label carries the PK score.
	 */
	public class PKLeadboardLineGroup extends Group{

		public int index;
		public PKInfoUser pkInfoUser;
		
		public Image headImg;
		
		public Label rankLabel;
		public Label nameLabel;
		public Label levelLabel;
		public Group nameGroup;
		
		public PKLeadboardLineGroup(int index, PKInfoUser pkInfoUser){
			this.index = index;
			this.pkInfoUser = pkInfoUser;
			try {
				bindUI();
				initUI();
				initHead();
				initLabel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "pkLeaderboardLine");
		}

		public void initHead(){
			String image = MessageUtils.concat("common/", pkInfoUser.getUser().getHeadPicFileName());
			if(GdxUtils.hasRegion(image)) headImg.setDrawable(GdxUtils.getRegionDrawable(image));
		}
		
		public void initLabel(){
			levelLabel.setText(String.valueOf(getIntValue(pkInfoUser.getPkInfo().getScore())));
			
			if(index<=0){
				rankLabel.setText("?");
			}else{
				rankLabel.setText(String.valueOf(index));
			}
			
			int strLen = ("" + index).length();
			if(strLen == 2){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_2);
			}else if(strLen == 3){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_3);
			}else if(strLen == 4){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_4);
			}else if(strLen == 5){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_5);
			}else if(strLen > 5){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_6);
			}
			
			initNameLabel();
		}
		
		public void initNameLabel(){
			nameLabel.setText(pkInfoUser.getUser().getDisplayName()!=null?pkInfoUser.getUser().getDisplayName():"");
		}
		
		public void initUI() {
			headImg = findActor("headImg");
			nameLabel = findActor("nameLabel");
			rankLabel = findActor("rankLabel");
			levelLabel = findActor("levelLabel");
			nameGroup = findActor("nameGroup");
		}
	}
	
	
	
	
	
	/**
	 * Turns the page stored in dataList1 into rows. On the first page (count1 still 0), up to
	 * three entries are removed into the podium row, which is added even when the page is empty,
	 * and every remaining entry becomes a numbered row. On later pages rows are added only while
	 * count1 stays below MAX_RANK. Entries whose getVip is 1 get the VIP layout.
	 */
	public void showUsers(){
		// The size is taken before the podium removals, so the hasNext1 test below sees the full
		// page.
		int oldSize = dataList1.size();
		if(count1 == 0){
			SocializeUser user1 = null;
			SocializeUser user2 = null;
			SocializeUser user3 = null;
			if(dataList1.size()>0){
				user1 = dataList1.remove(0);
				count1 ++;
			}
			if(dataList1.size()>0){
				user2 = dataList1.remove(0);
				count1 ++;
			}
			if(dataList1.size()>0){
				user3 = dataList1.remove(0);
				count1 ++;
			}
			TopLeadboardLineGroup group = new TopLeadboardLineGroup(user1, user2, user3);
			table1.row();
			table1.add(group);
			if(dataList1.size()>0){
				for (int i = 0; i < dataList1.size(); i++) {
					SocializeUser user = dataList1.get(i);
					// The counter is raised before the row is built, so it equals the row's rank:
					// the first row after the podium gets 4.
					count1 ++;
					LeadboardLineGroup g = null;
					if(user.getVip()!=null&&user.getVip()==1){
						g = new LeadboardLineVipGroup(count1, user);
					}else{
						g = new LeadboardLineGroup(count1, user);
					}
					table1.row();
					table1.add(g);
				}
			}
		}else{
			if(dataList1.size()>0){
				// Stops as soon as the count reaches MAX_RANK, even in mid-page; with count1 at
				// 490, only ten entries of a fifty-entry page become rows.
				for(int i=0;i<dataList1.size()&&count1<MAX_RANK;i++){
					SocializeUser user = dataList1.get(i);
					count1 ++;
					LeadboardLineGroup g = null;
					if(user.getVip()!=null&&user.getVip()==1){
						g = new LeadboardLineVipGroup(count1, user);
					}else{
						g = new LeadboardLineGroup(count1, user);
					}
					table1.row();
					table1.add(g);				
				}
			}
		}
		// Another page is allowed only when this one was full and the cap is not reached. A first
		// page of 50 leaves count1 at 50, so hasNext1 is true and pageNum1 becomes 2; a page of 30
		// ends paging. If the first page is empty, count1 stays 0, so selecting the tab again
		// requests the incremented page number.
		hasNext1 = oldSize >= pageSize1&&count1<MAX_RANK;
		// Clearing the list marks the page as consumed; the next response replaces it.
		dataList1 = null;
		pageNum1 ++;
	}
	
	
	/**
	 * Jigsaw version of showUsers; the VIP flag is read from the nested user.
	 */
	public void showJigsawSystemUsers(){
		int oldSize = dataList2.size();
		if(count2 == 0){
			JigsawSystemUser user1 = null;
			JigsawSystemUser user2 = null;
			JigsawSystemUser user3 = null;
			if(dataList2.size()>0){
				user1 = dataList2.remove(0);
				count2 ++;
			}
			if(dataList2.size()>0){
				user2 = dataList2.remove(0);
				count2 ++;
			}
			if(dataList2.size()>0){
				user3 = dataList2.remove(0);
				count2 ++;
			}
			JigsawTopLeaderboardLineGroup group = new JigsawTopLeaderboardLineGroup(user1, user2, user3);
			table2.row();
			table2.add(group);
			if(dataList2.size()>0){
				for (int i = 0; i < dataList2.size(); i++) {
					JigsawSystemUser user = dataList2.get(i);
					count2 ++;
					JigsawLeaderboardLineGroup g = null;
					if(user.getUser().getVip()!=null&&user.getUser().getVip()==1){
						g = new JigsawLeadboardLineVipGroup(count2, user);
					}else{
						g = new JigsawLeaderboardLineGroup(count2, user);
					}
					table2.row();
					table2.add(g);
				}
			}
		}else{
			if(dataList2.size()>0){
				for(int i=0;i<dataList2.size()&&count2<MAX_RANK;i++){
					JigsawSystemUser user = dataList2.get(i);
					count2 ++;
					JigsawLeaderboardLineGroup g = null;
					if(user.getUser().getVip()!=null&&user.getUser().getVip()==1){
						g = new JigsawLeadboardLineVipGroup(count2, user);
					}else{
						g = new JigsawLeaderboardLineGroup(count2, user);
					}
					table2.row();
					table2.add(g);				
				}
			}
		}
		// Unlike the level tab, any non-empty page allows another request, so paging ends only on
		// an empty page or at MAX_RANK.
		hasNext2 = oldSize > 0&&count2<MAX_RANK;
		dataList2 = null;
		pageNum2 ++;
	}
	
	/**
	 * Pet version of showUsers, with the same paging rule as the jigsaw tab.
	 */
	public void showPetSystemUsers(){
		int oldSize = dataList3.size();
		if(count3 == 0){
			PetSystemUser p1 = null;
			PetSystemUser p2 = null;
			PetSystemUser p3 = null;
			if(dataList3.size()>0){
				p1 = dataList3.remove(0);
				count3 ++;
			}
			if(dataList3.size()>0){
				p2 = dataList3.remove(0);
				count3 ++;
			}
			if(dataList3.size()>0){
				p3 = dataList3.remove(0);
				count3 ++;
			}
			PetTopLeadboardLineGroup group = new PetTopLeadboardLineGroup(p1, p2, p3);
			table3.row();
			table3.add(group);
			if(dataList3.size()>0){
				for (int i = 0; i < dataList3.size(); i++) {
					PetSystemUser user = dataList3.get(i);
					count3 ++;
					PetLeaderboardLineGroup g = null;
					if(user.getUser().getVip() != null && user.getUser().getVip() == 1){
						g = new PetLeadboardLineVipGroup(count3, user);
					}else{
						g = new PetLeaderboardLineGroup(count3, user);
					}
					table3.row();
					table3.add(g);
				}
			}
		}else{
			if(dataList3.size()>0){
				for(int i=0;i<dataList3.size()&&count3<MAX_RANK;i++){
					PetSystemUser user = dataList3.get(i);
					count3 ++;
					PetLeaderboardLineGroup g = null;
					if(user.getUser().getVip()!=null&&user.getUser().getVip()==1){
						g = new PetLeadboardLineVipGroup(count3, user);
					}else{
						g = new PetLeaderboardLineGroup(count3, user);
					}
					table3.row();
					table3.add(g);				
				}
			}
		}
		hasNext3 = oldSize > 0&&count3<MAX_RANK;
		dataList3 = null;
		pageNum3 ++;
	}
	
	
	/**
	 * PK version of showUsers, with the same podium, cap and paging rules as the jigsaw tab.
	 */
	public void showPKInfoUsers(){
		int oldSize = dataList4.size();
		if(count4 == 0){
			PKInfoUser user1 = null;
			PKInfoUser user2 = null;
			PKInfoUser user3 = null;
			if(dataList4.size()>0){
				user1 = dataList4.remove(0);
				count4 ++;
			}
			if(dataList4.size()>0){
				user2 = dataList4.remove(0);
				count4 ++;
			}
			if(dataList4.size()>0){
				user3 = dataList4.remove(0);
				count4 ++;
			}
			PKTopLeadboardLineGroup group = new PKTopLeadboardLineGroup(user1, user2, user3);
			table4.row();
			table4.add(group);
			if(dataList4.size()>0){
				for (int i = 0; i < dataList4.size(); i++) {
					PKInfoUser user = dataList4.get(i);
					count4 ++;
					PKLeadboardLineGroup g = null;
					if(user.getUser().getVip()!=null&&user.getUser().getVip()==1){
						g = new PKLeadboardLineVipGroup(count4, user);
					}else{
						g = new PKLeadboardLineGroup(count4, user);
					}
					table4.row();
					table4.add(g);
				}
			}
		}else{
			if(dataList4.size()>0){
				for(int i=0;i<dataList4.size()&&count4<MAX_RANK;i++){
					PKInfoUser user = dataList4.get(i);
					count4 ++;
					PKLeadboardLineGroup g = null;
					if(user.getUser().getVip()!=null&&user.getUser().getVip()==1){
						g = new PKLeadboardLineVipGroup(count4, user);
					}else{
						g = new PKLeadboardLineGroup(count4, user);
					}
					table4.row();
					table4.add(g);				
				}
			}
		}
		hasNext4 = oldSize > 0&&count4<MAX_RANK;
		dataList4 = null;
		pageNum4 ++;
	}

	/**
	 * The player's own row. It is built with rank 0, so it first shows ? with no crown; it then
	 * asks the server for the real rank and updates the label when the answer arrives.
	 */
	public class MyInfoLineGroup extends LeadboardLineGroup{
		
		public MyInfoLineGroup(SocializeUser user){
			// The super constructor already calls the overridden bindUI, so the leaderboardLineMe
			// template is filled before loadProfile starts.
			super(0, user);
			loadProfile();
		}
		
		
		private void loadProfile(){
			// The id comes from the screen's gameUser and the flag from the user this row was
			// built with; initUI passes gameUser.user, so both refer to the same user there.
			int userId = gameUser.user.getId();
			Integer crack = user.getCrack();
			boolean crackEnabled = crack!=null&&crack==1;
			ServiceRegistry.userService.getUserRankPosition(userId, crackEnabled, new ResultCallback() {
				
				@Override
				public void callback(CallbackData result) {
					// A failed request leaves the row showing ?. The index is written on the
					// callback's thread, but the labels change only on the render thread.
					if(result.success){
						index = (Integer) result.data;
						Gdx.app.postRunnable(new Runnable() {
							
							@Override
							public void run() {
								if(!gone){
									updateInfo();
								}
							}
						});
					}
				}
			});
		}
		
		/**
		 * Repeats the rank and challenge-level scaling of initLabel for the new index. The crown
		 * is not revisited, so ranks 1 to 3 appear as plain numbers in this row.
		 */
		private void updateInfo() {
			rankLabel.setText(String.valueOf(index));
			int strLen = ("" + index).length();
			if(strLen == 2){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_2);
			}else if(strLen == 3){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_3);
			}else if(strLen == 4){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_4);
			}else if(strLen == 5){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_5);
			}else if(strLen > 5){
				((Label) rankLabel).setFontScale(LeadboardLineGroup.FONT_FACTOR_6);
			}
			if(("" + user.getChallengeLevel()).length() > 4){
				challengeLevelLabel.setFontScale(LeadboardLineGroup.FONT_FACTOR_4);
			}
		}
		
		@Override
		public void bindUI() {
			GroupUtil.copyGroupFromLoader(this, "leaderboardLineMe");
		}
	}

	@Override
	public void back() {
		SoundManager.playSound("common/sound.button.click");
		GameUtils.goToMainScreen();
	}

	@Override
	public void bindListeners(){
		ui.close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// gone is set before leaving, so callbacks already posted for this screen do
				// nothing.
				gone = true;
				back();
				super.clicked(event, x, y);
			}
		});
		ui.login.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// Opens the menu screen with willLogin set only for a player who is not logged in;
				// a logged-in player only hears the click.
				if(!gameUser.isLoggedIn()){
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("willLogin", true);
					game.goScreen(MenuScreen.class, map);
				}
				super.clicked(event, x, y);
			}
		});

		btnRankLevel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				switchToLevelRank();
			}
		});

		btnRankJigsaw.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				switchToJigsawRank();
			}
		});

		btnRankPet.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				switchToPetRank();
			}
		});

		btnRankPK.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				switchToPKRank();
			}
		});
	}

	/**
	 * Shows only the level list and the player's own row, then loads the first page if this tab
	 * has shown nothing yet. If another tab's request is still running, nothing is requested here;
	 * with hasNext1 still false, scrolling will not request either, but selecting the tab again
	 * after that request ends does.
	 */
	private void switchToLevelRank(){
		ui.contentGroup.setVisible(true);
		ui.contentGroup2.setVisible(false);
		ui.contentGroup3.setVisible(false);
		ui.contentGroup4.setVisible(false);
		ui.myInfoGroup.setVisible(true);
		type = 0;
		if(!isLoading&&count1 == 0){
			loadData(pageNum1, pageSize1);
		}
	}
	
	/**
	 * Same as switchToLevelRank for the jigsaw list, with the player's row hidden.
	 */
	private void switchToJigsawRank(){
		ui.contentGroup.setVisible(false);
		ui.contentGroup2.setVisible(true);
		ui.contentGroup3.setVisible(false);
		ui.contentGroup4.setVisible(false);
		ui.myInfoGroup.setVisible(false);
		type = 1;
		if(!isLoading&&count2 == 0){
			loadData2(pageNum2, pageSize2);
		}
	}

	/**
	 * Same as switchToLevelRank for the pet list, with the player's row hidden.
	 */
	private void switchToPetRank(){
		ui.contentGroup.setVisible(false);
		ui.contentGroup2.setVisible(false);
		ui.contentGroup3.setVisible(true);
		ui.contentGroup4.setVisible(false);
		ui.myInfoGroup.setVisible(false);
		type = 2;
		if(!isLoading&&count3 == 0){
			loadData3(pageNum3, pageSize3);
		}
	}
	
	/**
	 * Same as switchToLevelRank for the PK list, with the player's row hidden.
	 */
	private void switchToPKRank(){
		ui.contentGroup.setVisible(false);
		ui.contentGroup2.setVisible(false);
		ui.contentGroup3.setVisible(false);
		ui.contentGroup4.setVisible(true);
		ui.myInfoGroup.setVisible(false);
		type = 3;
		if(!isLoading&&count4 == 0){
			loadData4(pageNum4, pageSize4);
		}
	}
	
	@Override
	public void initScreenUIs() {
		// The UI must exist before a tab is selected, because the switch methods touch the content
		// groups and may start a load. A type outside 0 to 3 selects no button and loads nothing.
		initUI();
		if(type == 0){
			btnRankLevel.select();
			switchToLevelRank();
		}else if(type == 1){
			btnRankJigsaw.select();
			switchToJigsawRank();
		}else if(type == 2){
			btnRankPet.select();
			switchToPetRank();
		}else if(type == 3){
			btnRankPK.select();
			switchToPKRank();
		}
		// Hides the banner and its background while this screen is shown.
		super.setShowBannerBg(false);
		BannerUtil.setBannerVisible(false);
	}
}
