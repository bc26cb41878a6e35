/*
 * Builds a scrollable grid of 3280 level buttons and scrolls it to a chosen level. initScreenUIs
 * binds the XML layout and takes the content group and back button from it. initLevels then fills
 * a Group inside a ScrollPane, and positionY scrolls to the target level. Clicking a button opens
 * the pass-condition dialog for that level, and a long press on a tablet opens the option dialog.
 */
package cn.lorrolix.screens;

import app.util.GdxUtils;
import app.util.SoundManager;

import ui.home.LevelButton;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.LevelState;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dialog.LevelOptionDialog;
import app.dialog.PassConditionDialog;

import app.bridge.UserData;
import app.bridge.MultiTask;

import java.util.Map;

import app.ui.views.LevelScreenUI;

import app.screen.ScreenMetrics;

import app.guide.util.GameUtils;

public class LevelScreen extends VScreen {
	public static final String key_positionLevel = "positionLevel";
	
	/**
	 * Stays 0 unless the context map sets it, and 0 or less means scroll to the level after the
	 * last passed one.
	 */
	private int positionLevel;
	
	public LevelScreenUI ui = new LevelScreenUI();
	public Group contentGroup;
	public ScrollPane pane;
	public LevelScreen(VGame game) {
		super(game);
	}

	private void initLevels() {
		this.contentGroup = new Group();
		int levelNo = 1;
		
		// 656 rows of 5 columns give exactly 3280 buttons. Rows are 130 units apart and y falls as
		// i grows, so level 1 sits at the top at y = 85280 and level 6 starts the next row at (0,
		// 85150). positionY finds each button by its "level" + number name.
		for (int i = 0; i< 656; i++){
			for (int j =0 ; j < 5; j++){
				if (levelNo<=3280){
					Actor level = new LevelButton(levelNo,levelNo, 3, LevelState.hasPass); 
					level.setName("level"+levelNo);
					level.setPosition(j * 130, (656 - i) * 130);
					contentGroup.addActor(level);
					final int fLevel = levelNo;
					level.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							   SoundManager.playSound("common/sound.button.click");
							   showPassConditionDialog(fLevel);
						};
					});

					//长按打开关卡选择面板。
					level.addListener(new ActorGestureListener() {
						@Override
						public boolean longPress(Actor actor, float x, float y) {
							if (ScreenMetrics.isTablet){
								new LevelOptionDialog(fLevel).build(getStage());
								return true;
							}
							return false;
						}
					});
					
					levelNo++;
				}
			}	
		}
		// The group is 130 * 4 + 85 = 605 wide and 130 * 657 + 85 = 85495 tall. The pane takes
		// this width but the height of the layout's content group, so it scrolls vertically.
		this.contentGroup.setSize(130 * 4 + 85, 130 * 657 + 85);
		
		this.pane = new ScrollPane(contentGroup);
		this.pane.setSize(this.contentGroup.getWidth(), ui.contentGroup.getHeight());
		
		ui.contentGroup.addActor(this.pane);
		
		//调整PANE到中间。 
		GdxUtils.centerInParent(pane);
	}
	
	/**
	 * With no positionLevel and a passed level of 10, the target is 11. The next level is capped
	 * at 3280, and a missing button leaves pos at the group's origin.
	 */
	private void positionY(){
		int level = UserData.getInstance().getPassLevel()  ;
		if (positionLevel>0){
			level = positionLevel;
		}else{
			level++;
			if (level>3280){
				level = 3280;
			}
		}
		Actor levelButton = contentGroup.findActor("level"+ level);
		Vector2 pos = new Vector2(0,0);
		if (levelButton!=null){
			pos = levelButton.localToAscendantCoordinates(contentGroup, pos);
		}
		
		// Scrolling a stage-high rectangle that starts half a stage below the button places the
		// button about 100 units under the middle of the view.
		final float dY = pos.y - this.stage.getHeight()/2 + 100;
		float delay = 0.05f;
		
		// Running this as a delayed action on the pane makes the scroll happen in a later stage
		// update instead of during screen setup.
		pane.addAction(Actions.delay(delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				pane.scrollTo(0, dY, stage.getWidth(), stage.getHeight());
			}
		})));
	}

	/**
	 * Any exception is printed and swallowed, so a level whose data fails to load opens no dialog.
	 */
	private void showPassConditionDialog(int level){
		try{
			LevelDataReaderAgent ldra = new LevelDataReaderAgent();
			LevelDataDefinition levelDataDefinition = ldra.getLevelData(level);
			
			//判断是否为周末开启连赢关卡。
			if (MultiTask.getInstance().hasReachedLevel15()
					&&MultiTask.getInstance().isWeekend()){
				
				levelDataDefinition.setWinStreak(true);
				levelDataDefinition.setWinStreakLevels(MultiTask.getInstance().getWinStreakLevels());
			}
			
			//判断是否有无限生命
			long diff = UserData.getInstance().getUnlimitedLifeExpireTime()-System.currentTimeMillis();
			if (diff>0){
				levelDataDefinition.setUnlimitedLife(true);
			}
			
			Runnable callback = new Runnable() {
				@Override
				public void run() {
					 
				}
			};
			PassConditionDialog dialog = new PassConditionDialog(levelDataDefinition, false);
			((PassConditionDialog) dialog.build(stage)).setCloseCallback(callback);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void bindListeners() {
		this.ui.backButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
			    SoundManager.playSound("common/sound.button.click");
				GameUtils.goToMainScreen();
			};
		});
	}
	
	
	@Override
	public void initScreenUIs() {
		// The layout must be bound before the findActor lookups. ui.contentGroup must be set
		// before initLevels, which adds the pane to it and uses its height.
		super.bindUI("ui/screen/level_screen.xml");
		Group root = stage.getRoot();
		Label title = (Label) root.findActor("title");
		ui.contentGroup = (Group) root.findActor("contentGroup");
		ui.backButton = (ImageButton) root.findActor("back");
		
		//加载列表
		initLevels();
		
		// positionY needs the named buttons and the pane, and positionLevel only takes effect if
		// it was set before this point.
		positionY();
	}

	
	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		// A null map or a missing key leaves positionLevel unchanged, and 1 is passed to
		// getIntValue as its fallback.
		if (contextMap==null){
			return;
		}
		if (contextMap.containsKey(key_positionLevel)){
			positionLevel=VUtil.getIntValue(contextMap, key_positionLevel, 1);
		}
	}
}
