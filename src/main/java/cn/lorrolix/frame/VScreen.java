/*
 * Base screen owning a VStage on a stretched design-resolution viewport; it runs a fixed setup
 * chain on each show() and renders through before, rendering and after hooks. hide() empties the
 * stage but keeps it, so the next show() resets rather than rebuilds it, and dispose() releases
 * stage and batch. An optional banner strip at the bottom is both drawn over the stage and shut
 * off from touch.
 */
package cn.lorrolix.frame;

import app.util.GdxUtils;
import app.util.LogUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Map;

import app.screen.ScreenMetrics;

import app.guide.util.GameUtils;

public class VScreen extends ScreenAdapter {

	public static final float BANNER_BG_HEIGHT = 120f;

	public VGame game;
	public VStage stage;
	public Batch batch;
	public boolean canTouch;
	public boolean showBannerBg = false;

	public VScreen(VGame game){
		canTouch = true;
		this.game = game;
	}

	public void beforeRender(float delta){
		
	}
	
	/**
	 * Draws before acting, so actions applied in this frame show up on the next one; act() takes
	 * its delta from Gdx.graphics rather than from the argument.
	 */
	public void rendering(float delta){
		stage.draw();
		stage.act();
	}
	
	public void afterRender(float delta){
		
	}
	
	@Override
	public void show() {
		// Properties and resources come before the stage exists, UI after it, then listeners and
		// actions on that UI, input routing, and audio last.
		initProperties();
		loadResources();
		initStage();
		initScreenUIs();
		bindListeners();
		bindActions();
		setInputProcessor();
		initAudios();
		
	}
	public void initAudios() {
		
	}

	public void initProperties(){
		
	}

	public void loadResources(){
		
	}

	public void bindActions() {
		
	}

	public void bindListeners() {
		
	}

	public void initScreenUIs() {
		
	}

	public void setContextMapInternal(Map<String, Object> contextMap){
		
	}
	
	public <T extends Actor> T $(String name){
		return stage.getRoot().findActor(name);
	}

	public void addActor(Actor actor){
		stage.addActor(actor);
	}

	public Group bindUI(String name){
		Group group = GameUtils.createGroup(name);
		stage.addActor(group);
		GdxUtils.centerInParent(group);
		return group;
	}

	public void back() {
		
	}
	public void initStage(){
		// The first show creates the stage; later shows reuse it after clearing its actors and
		// refitting the viewport.
		if(stage==null){
			newStage();
		}else{
			resetStage();
		}
	}

	public Batch initBatch(){
		return new PolygonSpriteBatch();
	}

	public void newStage() {
		batch = initBatch();
		// The batch is passed in, so the Stage does not own it and dispose() releases it
		// separately. StretchViewport maps the design size onto the whole window, and the banner
		// strip spans the full width and 120 units plus the bottom safe inset.
		stage = new VStage(new StretchViewport(ScreenMetrics.designWidth, ScreenMetrics.designHeight), batch);
		stage.getRoot().setSize(ScreenMetrics.designWidth, ScreenMetrics.designHeight);
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		if(showBannerBg){
			stage.setNonResponsiveArea(new Rectangle(0, 0, stage.getWidth(), BANNER_BG_HEIGHT + ScreenMetrics.scaledHeight));
		}
	}

	public Stage getStage() {
		return stage;
	}

	public void setContextMap(Map<String, Object> contextMap){
		if(contextMap==null){
			return;
		}
		setContextMapInternal(contextMap);
	}

	public void setInputProcessor() {
		InputMultiplexer multiplexer = new InputMultiplexer();
		// Every key-down is consumed here, so the stage never receives key-down events; ESCAPE and
		// BACK call back(). Touch and other events pass on to the stage because this multiplexer
		// holds no processors.
		multiplexer.addProcessor(new InputMultiplexer(){
			@Override
			public boolean keyDown(int keycode) {
				if(keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK){
					back();
				}
				return true;
			}
		});
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		// Catches the Android back key so it reaches the handler above.
		Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public void hide() {
		if(stage!=null){
			stage.clear();
		}
	}
	
	public void resetStage(){
		stage.clear();
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	@Override
	public void resize(int width, int height) {
		if (stage != null) {
			stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		}
	}
	
	@Override
	public void dispose() {
		LogUtil.info("dispose() - " + getClass().getName());
		if(stage!=null){
			stage.dispose();
			stage=null;
		}
		if(batch!=null){
			batch.dispose();
			batch = null;
		}
	}

	public boolean isCanTouch() {
		return canTouch;
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
		if(stage!=null){
			// Setting the root's touchable switches touch for the whole actor tree at once.
			stage.getRoot().setTouchable(canTouch? Touchable.enabled:Touchable.disabled);
		}
	}

	public <T extends Actor> T findActor(String name) {
		return $(name);
	}

	@Override
	public void render(float delta) {
		// Clears to opaque black, draws the screen, then the banner last so it covers the stage.
		clearScreen();
		renderWithoutClear(delta);
		if(showBannerBg){
			drawBannerBg();
		}
	}

	public void clearScreen() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void drawBannerBg(){
		if (game.bannerBg != null) {
			Batch batch = getBatch();
			batch.begin();
			batch.setColor(1, 1, 1, 1);
			// Stage.draw() left the batch's projection in stage coordinates, so the image is
			// centred horizontally with its top edge at 120 plus the bottom inset: a 120-unit-tall
			// image with no inset sits at y = 0.
			game.bannerBg.setPosition(stage.getWidth() / 2 - game.bannerBg.getWidth() / 2, BANNER_BG_HEIGHT - game.bannerBg.getHeight() + ScreenMetrics.scaledHeight);
			game.bannerBg.draw(batch, 1.0f);
			batch.end();
		}
	}

	public Batch getBatch() {
		return batch;
	}

	public VGame getGame() {
		return game;
	}

	public void renderWithoutClear(float delta) {
		beforeRender(delta);
		rendering(delta);
		afterRender(delta);
	}

	public boolean isShowBannerBg() {
		return showBannerBg;
	}

	public void setShowBannerBg(boolean showBannerBg) {
		this.showBannerBg = showBannerBg;
		// With a stage the touch-blocking strip follows the flag at once; otherwise newStage
		// applies it when the stage is created.
		if(stage!=null){
			if(showBannerBg){
				stage.setNonResponsiveArea(new Rectangle(0, 0, stage.getWidth(), BANNER_BG_HEIGHT + ScreenMetrics.scaledHeight));
			}else{
				stage.setNonResponsiveArea(null);
			}
		}
	}
}
