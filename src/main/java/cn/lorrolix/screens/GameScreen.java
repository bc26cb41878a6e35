/*
 * Hosts one match-3 level. setContextMap takes the level definition, initScreenUIs builds the
 * LevelBoard model and the LevelScene view around it and picks a background, and reload reopens
 * the screen with the same definition. A state flag tracks pause, and analytics calls are skipped
 * when no analysis service is set.
 */
package cn.lorrolix.screens;

import app.bridge.BannerUtil;
import app.bridge.UserData;
import app.level.GameContext;
import app.level.LevelBoard;
import app.level.LevelScene;
import app.level.PKGameListener;
import app.ui.views.ImageHolder;
import app.util.GdxUtils;
import app.util.MiscUtils;
import app.util.SoundManager;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;

import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Map;

public class GameScreen extends VScreen implements PKGameListener{
	public static final String key_levelData="levelData";
	private LevelDataDefinition levelData;
	public ImageHolder ui = new ImageHolder();
    public LevelBoard model;//模型
    public GameContext view;//视图
    /**
     * Stays 1 unless setContextMap reads a level from levelData.
     */
    public int level = 1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PAUSE = 1;
    public int state;

	public GameScreen(VGame game) {
		super(game);
	}

	public int getLevel() {
		return level;
	}

	public GameContext getView() {
		return view;
	}

	@Override
	public void initProperties() {
		state = STATE_NORMAL;
		if(LorroLix.analysisSevice != null) {
			LorroLix.analysisSevice.logLevelStart(level+"");
		}
	}

	@Override
	public void initAudios() {
		SoundManager.playMusic("music.game.bg");
	}

	@Override
	public void initScreenUIs() {
	    super.bindUI("ui/screen/game_screen.xml");
		ui.bind(stage.getRoot());

		model = new LevelBoard(this, levelData); //创建LevelBoard
	    view = new LevelScene(model, stage, this.getGame()); //创建levelScene

	    int passLevel = UserData.getInstance().getPassLevel();

	    // Levels at or below the highest passed level skip animations; for example, passLevel 10
	    // and level 7 give true.
	    model.skipAnimation = level <= passLevel;

	    //设置背景
	    setBgImage();

	    view.refresh();

		initOthers();

		super.setShowBannerBg(!BannerUtil.isBannerOff());

		// The flag flips on every build, so the banner background set above uses the value from
		// before the flip.
		BannerUtil.setBannerOff(!BannerUtil.isBannerOff());

		checkEvent();
	}

	private void setBgImage() {
		String path = null;
		// Cycles four backgrounds by level; level 5 gives remainder 1 and gameBg2. A negative
		// level gives a negative remainder and falls to the default.
		switch (model.level % 4) {
			case 0:
				path = "interface/gameBg1";
				break;
			case 1:
				path = "interface/gameBg2";
				break;
			case 2:
				path = "interface/gameBg3";
				break;
			case 3:
				path = "interface/gameBg4";
				break;
			default:
				path = "interface/gameBg1";
				break;
		}
		ui.image.setDrawable(GdxUtils.getRegionDrawable(path));
	}

	private void initOthers() {
	}

	private void checkEvent() {
		boolean page_game = MiscUtils.getBoolean(UserData.getInstance().settingsPrefs,"event_page_game",false);
		// The page view is logged only the first time, tracked by a flag saved in settings.
		if(!page_game){
			if(LorroLix.analysisSevice != null) {
				LorroLix.analysisSevice.logPageView("page_game");
			}
			//只看一次
			MiscUtils.putBoolean(UserData.getInstance().settingsPrefs, "event_page_game", true, true);
		}
	}


	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		if(contextMap==null){
			return;
		}

		if(contextMap.containsKey(key_levelData)){
			levelData = VUtil.getObjectValue(contextMap, key_levelData, null, LevelDataDefinition.class);
			this.level = levelData.getLevel();
		}
	}

	@Override
	public void back(){
		eventGameOver(false);
	}

	public void eventPause() {
		SoundManager.pauseMusic();
		// Only a normal state becomes paused; resume always sets normal and restarts the music.
		if (state == STATE_NORMAL) {
			state = STATE_PAUSE;
		}
	}

	public void eventResume() {
		SoundManager.playMusic("music.game.bg");
		state = STATE_NORMAL;
	}

	public void eventGameOver(boolean nextLevel) {
	}

	@Override
	public void reload() {
		// Reopens this screen class with the same definition, so the level starts over.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(key_levelData, levelData);
		getGame().goScreen(GameScreen.class, params);
	}
}
