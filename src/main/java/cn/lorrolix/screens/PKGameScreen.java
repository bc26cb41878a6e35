/*
 * Hosts a PK match. setContextMap collects the level definition and four players from the screen
 * context, and initScreenUIs builds a PKLevelState from them and hands it to a PKGameViewImpl
 * bound to the stage. The pause and resume events toggle a two-value state and the background
 * music. reload restarts the match by re-entering this same screen with the stored values under
 * the same keys, so a restart gets the same inputs as the first run, and back returns to
 * MainScreen.
 */
package cn.lorrolix.screens;

import app.bridge.BannerUtil;
import app.level.GameContext;
import app.level.PKGameListener;
import app.pk.PKGameViewImpl;
import app.pk.PKLevelState;
import analytics.AnalysisService;
import app.ui.views.EmptyPanel;
import app.util.SoundManager;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Map;

public class PKGameScreen extends VScreen implements PKGameListener{

	public GameContext view;
	
	public PKLevelState model;
	
	public static final int STATE_NORMAL = 0;
	public static final int STATE_PAUSE = 1;
	/**
	 * Either STATE_NORMAL or STATE_PAUSE; it is reset by initProperties and changed by the pause
	 * and resume events.
	 */
	public int state = STATE_NORMAL;
	
	public EmptyPanel ui = new EmptyPanel();
	
	/**
	 * Starts at 1 and is replaced by the level definition's own number when levelData arrives.
	 */
	public int level = 1;
	
	private LevelDataDefinition levelData;
	private PKInfoUser selfPlayer;
	private PKInfoUser teammatePlayer;
	private PKInfoUser aiPlayer1;
	private PKInfoUser aiPlayer2;
	
	public static final String key_levelData = "levelData";
	public static final String key_selfPlayer = "selfPlayer";
	public static final String key_teammatePlayer = "teammatePlayer";
	public static final String key_aiPlayer1 = "aiPlayer1";
	public static final String key_aiPlayer2 = "aiPlayer2";
	
	public PKGameScreen(VGame game) {
		super(game);
	}
	
	/**
	 * Left empty, so a game-over event has no effect on this screen.
	 */
	public void eventGameOver(boolean opponentWin) {
		
	}

	@Override
	public void reload() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(key_levelData, levelData);
		params.put(key_selfPlayer, selfPlayer);
		params.put(key_teammatePlayer, teammatePlayer);
		params.put(key_aiPlayer1, aiPlayer1);
		params.put(key_aiPlayer2, aiPlayer2);
		getGame().goScreen(PKGameScreen.class, params);
	}
	
	@Override
	public void back() {
		GameHolder.get().goScreen(MainScreen.class);
	}

	public void eventPause(){
		SoundManager.pauseMusic();
		// Pausing moves the state only from normal, but the music is paused on every call.
		if (state == STATE_NORMAL) {
			state = STATE_PAUSE;
		}
	}
	public void eventResume(){
		state = STATE_NORMAL;
		SoundManager.playMusic("music.game.bg");
	}
	
	public int getLevel() {
		return level;
	}
	
	public GameContext getView(){
		return view;
	}
	
	@Override
	public void initAudios() {
		SoundManager.playMusic("music.game.bg");
	}

	@Override
	public void initProperties() {
		state = STATE_NORMAL;

		AnalysisService analysisSevice = LorroLix.analysisSevice;
		if (analysisSevice != null) {
			// The level number is logged as the event name, e.g. level 12 logs the event "12".
			analysisSevice.logEvent(level + "");
		}
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/pk_game_screen.xml");
		Group root = stage.getRoot();
		Image gameBg = root.findActor("gameBg");
		// Uses the fields as setContextMap left them, so a key missing from the map leaves its
		// field null here; self and teammate fill the model's opponent slots and the two AI
		// players fill its player slots.
		model = new PKLevelState(this, levelData);
		model.opponentA = selfPlayer;
		model.opponentB = teammatePlayer;
		model.playerA = aiPlayer1;
		model.playerB = aiPlayer2;
		view = new PKGameViewImpl(model, stage, getGame());
		view.refresh();
		
		// Flips the shared banner flag the same way MenuScreen does on show, so the banner
		// background alternates between screens.
		setShowBannerBg(!BannerUtil.isBannerShown());
		BannerUtil.setBannerShown(!BannerUtil.isBannerShown());
		
		AnalysisService analysisSevice = LorroLix.analysisSevice;
		if (analysisSevice != null) {
			analysisSevice.trackPage("pk_game");
		}
	}

	@Override
	public void setContextMap(Map<String, Object> map) {
		if(map==null) {
			return;
		}
		// Each key is read only when present, so a partial map keeps earlier values; the level
		// number is copied from the level definition.
		if(map.containsKey(key_levelData)) {
			levelData = VUtil.getObjectValue(map, key_levelData, null, LevelDataDefinition.class);
			level = levelData.getLevel();
		}
		if(map.containsKey(key_selfPlayer)) {
			selfPlayer = VUtil.getObjectValue(map, key_selfPlayer, null, PKInfoUser.class);
		}
		if(map.containsKey(key_teammatePlayer)) {
			teammatePlayer = VUtil.getObjectValue(map, key_teammatePlayer, null, PKInfoUser.class);
		}
		if(map.containsKey(key_aiPlayer1)) {
			aiPlayer1 = VUtil.getObjectValue(map, key_aiPlayer1, null, PKInfoUser.class);
		}
		if(map.containsKey(key_aiPlayer2)) {
			aiPlayer2 = VUtil.getObjectValue(map, key_aiPlayer2, null, PKInfoUser.class);
		}
	}
}
