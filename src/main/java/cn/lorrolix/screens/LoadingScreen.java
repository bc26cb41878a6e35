/*
 * Shows loading progress, then, on the first frame loading finishes, records the start time,
 * creates the banner background and leaves for another screen. An AutoPlay run with a positive
 * first test level goes straight to GameScreen with that level's data. A first launch clears the
 * firstPlay flag, applies checkTestReward and goes to MenuScreen, and any other launch goes to
 * MenuScreen directly.
 */
package cn.lorrolix.screens;

import app.util.SoundManager;
import app.util.ResourceManager;
import app.util.MiscUtils;
import app.util.GdxUtils;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.jigsaw.utils.JigsawDataHelper;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.bridge.UserData;

import app.bridge.BannerUtil;

import java.util.HashMap;
import java.util.Map;

import app.ui.views.LoadingScreenUI;

import app.screen.ScreenMetrics;

import app.ui.NinePatchProgressBar;

import autoplay.AutoPlay;

public class LoadingScreen extends VScreen {

	public LoadingScreenUI ui = new LoadingScreenUI();
	public boolean jumping;
	/**
	 * Localized loading text, fetched in initProperties and prefixed to the percentage each frame.
	 */
	public String loadingString;
	
	public LoadingScreen(VGame game) {
		super(game);
	}

	@Override
	public void loadResources() {
		ResourceManager.getInstance().loadGroup(this.getClass().getName());
	}

	@Override
	public void initProperties() {
		this.jumping=false;
		loadingString = LorroLix.localization.d("vstring/label_loading");
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/loading_screen.xml");
		Group root = stage.getRoot();
		ui.loadingLabel = (Label) root.findActor("loadingLabel");
		Group loadingGroup = (Group) root.findActor("loadingGroup");
		ui.progressBar = (NinePatchProgressBar) root.findActor("progressBar");
		this.setShowBannerBg(false);
		BannerUtil.setVisible(false);
	}
	

	@Override
	public void afterRender(float delta) {
		float progress = LorroLix.resourceLoader.c.getProgress();
		ui.progressBar.setProgress(progress);
		// A progress of 0.425 shows as 42%, because the int cast truncates.
		ui.loadingLabel.setText(this.loadingString+ " ... "+((int)(progress*100))+"%");
		
		// The jumping flag lets this block run a single time, even though afterRender fires every
		// frame.
		if (ResourceManager.getInstance().update() && !this.jumping) {
			ResourceManager.getInstance().markLoaded(this.getClass().getName());
			
			this.jumping = true;
			startPlay();
			game.bannerBg = GdxUtils.createImage("core/bannerBg");
			game.putData("newStart", true);

			if (AutoPlay.flag && AutoPlay.firstTestLevel() > 0) {
				//不检查初始奖励
				int startLevel = AutoPlay.firstTestLevel();
				LevelDataDefinition levelDataDefinition = new LevelDataReaderAgent().getLevelData(startLevel);
				Map<String, Object> contextMap = new HashMap<String, Object>();
				contextMap.put("levelData", levelDataDefinition);
				GameHolder.get().goScreen(GameScreen.class, contextMap);
			} else {
				// The flag defaults to true, so a missing preference counts as a first launch. It
				// is written false before the reward check, so this branch runs once.
				if (MiscUtils.getBoolean(UserData.getInstance().settingsPrefs, "firstPlay", true)) {
					MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "firstPlay", false, true);
					checkTestReward();
					foward();
				}else{
					game.goScreen(MenuScreen.class);
				}
			}
		}
	}

	//记录开始游戏的时间
	private void startPlay(){
		long time = System.currentTimeMillis();
		MiscUtils.putLong(UserData.getInstance().settingsPrefs,"startTime",time,true);
	}

	//测试奖励，便于测试
	private void checkTestReward() {
		// Only landscape layouts get 20 stars, 4000 saving coins, 100000 coins, 20 of every
		// booster type and 20 jigsaw fragments.
		if ((ScreenMetrics.isLandscape)) {
			MiscUtils.putInt(UserData.getInstance().settingsPrefs, "stars", 20, true);
			UserData.getInstance().setSavingCoins(4000);
			UserData.getInstance().setCoins(100000);
			for (BoosterType tp : BoosterType.values()) {
				UserData.getInstance().setInt(tp.code, 20);
			}
			JigsawDataHelper.getInstance().setJigsawFragments(20);
		}
	}

	@Override
	public void initAudios() {
		SoundManager.playMusic("music.level.bg");
	}



	private void foward(){
		GameHolder.get().goScreen(MenuScreen.class);
	}

}
