/*
 * Shows a centered logo on a solid background while this class's resource group loads, then hands
 * over to LoadingScreen. Setup also restores the saved login platform onto the login service and
 * runs the game's tasks and the startup tasks. Failures in the startup tasks are printed rather
 * than thrown.
 */
package cn.lorrolix.screens;

import app.util.ResourceManager;
import app.util.MiscUtils;
import app.util.GdxUtils;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLix.LoginPlatform;

import app.bridge.BannerUtil;
import app.bridge.UserData;

import java.util.Map;

import login.LoginService;

import startup.StartupTasks;

import app.login.LoggedInService;

/** 
 * 展示icon. 
 */
public class LogoScreen extends VScreen {
	public LogoScreen(VGame game) {
		super(game);
	}
	
	/**
	 * Loaded from an internal file in initScreenUIs and released in dispose.
	 */
	public Texture texture;
	
	@Override
	public void clearScreen() {
		// The 0 to 255 colour components are divided into the 0 to 1 range that glClearColor
		// takes.
		Gdx.gl.glClearColor(61f/255,116f/255,206f/255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
	
	@Override
	public void loadResources() {
		ResourceManager.getInstance().loadGroup(this.getClass().getName());
	}

	@Override
	public void initScreenUIs() {
		Map<String, String> atlasNames = GdxUtils.atlasNames;
		this.texture = new Texture(Gdx.files.internal("logo/logo.png"));
		Image logo = new Image(this.texture);
		GdxUtils.centerInStage(logo, stage);
		stage.addActor(logo);
		
		this.loadPlatform();
		
		this.initTasks();
		this.setShowBannerBg(false);
		BannerUtil.setVisible(false);
	}

	@Override
	public void afterRender(float delta) {
		if (ResourceManager.getInstance().update()) {
			ResourceManager.getInstance().markLoaded(this.getClass().getName());
			game.setScreen(LoadingScreen.class);
			this.dispose();
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		this.texture.dispose();
	}

	private void loadPlatform(){
		//加载第三方
		LoginPlatform lp = null;
		String oldCode = MiscUtils.getString(UserData.getInstance().settingsPrefs,
				"LoginPlatform",null);
		// A missing code, or one that matches none of the four platforms, leaves lp null, so the
		// login service is not touched.
		if (oldCode != null) {
			if (oldCode.equals(LoginPlatform.facebook.code)) {
				lp = LoginPlatform.facebook;
			} else if (oldCode.equals(LoginPlatform.gpgs.code)) {
				lp = LoginPlatform.gpgs;
			} else if (oldCode.equals(LoginPlatform.weibo.code)) {
				lp = LoginPlatform.weibo;
			} else if (oldCode.equals(LoginPlatform.gamecenter.code)) {
				lp = LoginPlatform.gamecenter;
			}
		}	
		if (lp!=null){
			LoginService loginService=LorroLix.loginService;
			if (loginService!=null){
				((LoggedInService)loginService).loginPlatform = lp;
			}
		}
	}

	/**
	 * 初始化起步任务
	 * */
	private void initTasks() {
		// StartupTasks runs inside its own try, so an exception there is printed and does not stop
		// screen setup.
		game.initTasks();
		try{
			StartupTasks.run();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
}
