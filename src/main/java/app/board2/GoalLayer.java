/*
 * Places a looping goal-marker animation below each goal cell and hands the markers to the level
 * data. show reads the goal list from the level data and places one SpineActor 70 units below the
 * stage-coordinate centre of each goal's cell. Each marker is keyed by its goal's column and row.
 */
package app.board2;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.SpineActor;
import model.GoalItem;
import app.level.LevelBoard;
import app.level.result.GameScreen2;
import app.screen.ScreenMetrics;

/**
 * 关卡目标层
 *
 */
public class GoalLayer extends Group {
	
	public GameScreen2 game;
	
	public LevelBoard levelData;
	
	public Map<GridPoint2, SpineActor> goalEndPoints;
	
	public GoalLayer(GameScreen2 game){
		goalEndPoints = new HashMap<GridPoint2,SpineActor>();
		this.game = game;
		this.levelData = game.gameData;
		setSize(ScreenMetrics.designWidth, ScreenMetrics.designHeight);
		setTouchable(Touchable.disabled);
		setTransform(false);
	}
	
	public void show(){
		List<GoalItem> goals = (List<GoalItem>) this.levelData.uiSkin.second;
		// With no goals no marker is made, but tileStates still receives the empty map.
		if(goals != null && goals.size() > 0){
			for(GoalItem g:goals){
				SpineActor actor = new SpineActor("game/goalEndPoint");
				actor.setAnimation("idle", true);
				Vector2 v = game.getCellCenterOnStage(g.x, g.y);
				actor.setPosition(v.x, v.y - 70,Align.center);
				actor.setTouchable(Touchable.disabled);
				addActor(actor);
				goalEndPoints.put(new GridPoint2(g.x, g.y), actor);
			}
		}

		//把所有终点图模型传递给关卡数据
		this.levelData.tileStates = goalEndPoints;
	}
	

}
