/*
 * Draws a marker on each cell showing its drops direction and replays a short animation of those
 * markers on a timer. The constructor creates one hidden, fully transparent image for every cell
 * whose elements layer is not blank. Each image is turned to face the cell's drops code, and DOWN
 * is used when the code is missing or empty. show animates every marker once and then schedules
 * itself again.
 */
package app.board2;

import app.util.GdxUtils;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.level.LevelBoard;
import app.level.result.GameScreen2;

/**
 * 滴落层
 *
 */
public class DropLayer extends Group {
	
	public LevelBoard levelData;
	/**
	 * GridPoint2 compares by value, so a new point with the same column and row finds the same
	 * marker.
	 */
	public Map<GridPoint2,Actor> dropActors;
	
	public DropLayer(GameScreen2 game) {
		levelData = game.gameData;
		setSize(76.0F * levelData.width, 76.0F * levelData.height);
		setTransform(false);
		setTouchable(Touchable.disabled);
		dropActors = new HashMap<GridPoint2,Actor>();
		
		for(int row = 0; row < levelData.height; row ++){
			for(int column = 0; column < levelData.width; column  ++){
				String code = levelData.levelData.getLayerValue(column, row, "drops");
				String code2 = levelData.levelData.getLayerValue(column, row, "elements");
				if(code2 != null && code2.equals(ElementType.blank.code)) continue;
				if(code == null || "".equals(code)) code = "DOWN";
				
				Actor flow = GdxUtils.createImage("game/dropFlow");
				flow.setSize(76.0F, 76.0F);
				flow.setOrigin(Align.center);
				// An unknown code keeps 0, the same as DOWN. Rotation happens about the centre
				// origin set above.
				float deg = 0;
				if("UP".equals(code)){
					deg = 180;
				}
				else if("DOWN".equals(code)){
					 deg = 0;
				}
				else if("LEFT".equals(code)){
					deg = -90;
				}
				else if("RIGHT".equals(code)){
					deg = 90;
				}
				flow.setRotation(deg);
				// The marker is centred 3 units above the cell centre, so column 2, row 1 gives
				// 190, 117.
				flow.setPosition(column * 76.0F + 38.0F,
						row * 76.0F + 41.0F,
						Align.center);
				flow.setVisible(false);
				flow.addAction(Actions.alpha(0));
				
				addActor(flow);
				
				dropActors.put(new GridPoint2(column, row), flow);
			}
		}

	}
	
	public void show(){
		for(GridPoint2 p:dropActors.keySet()){
			Actor actor = dropActors.get(p);
			// This is a per-cell stagger index taken from the resources map, and it is 0 when
			// absent. An index of 3 delays that marker by 0.3 seconds.
			Integer i = (Integer) ((Map) levelData.resources.thirdImage).get(p);
			if(i == null) i = 0;
			String code = levelData.levelData.getLayerValue(p.x, p.y, "drops");
			if(code == null || "".equals(code)) code = "DOWN";
			MoveByAction maba = Actions.moveBy(0,-20, 0.2f);
			MoveByAction mabb = Actions.moveBy(0, 20);
			if("UP".equals(code)){
				maba = Actions.moveBy(0,20, 0.2f);
				mabb = Actions.moveBy(0, -20);
			}
			else if("DOWN".equals(code)){
				 maba = Actions.moveBy(0,-20, 0.2f);
				 mabb = Actions.moveBy(0, 20);
			}
			else if("LEFT".equals(code)){
				maba = Actions.moveBy(-20,0, 0.2f);
				mabb = Actions.moveBy(20, 0);
			}
			else if("RIGHT".equals(code)){
				maba = Actions.moveBy(20,0, 0.2f);
				mabb = Actions.moveBy(-20, 0);
			}

			// After its delay, each marker fades in over 0.1 s. It then slides 20 units in its
			// direction over 0.2 s while fading out during the following 0.2 to 0.6 s. Finally it
			// jumps back 20 units, so the next run starts from the same place.
			actor.addAction(Actions.sequence(Actions.delay(0.1f * i)
					,Actions.visible(true)
					,Actions.alpha(1,0.1f)
					,Actions.parallel(maba,Actions.sequence(Actions.delay(0.2f),Actions.alpha(0,0.4f)))
					,mabb));
		}
		
		// This repeats without end. MathUtils.random(int, int) gives a whole number of seconds
		// from 20 to 40 inclusive.
		addAction(Actions.sequence(Actions.delay(MathUtils.random(20, 40)),Actions.run(new Runnable() {
			@Override
			public void run() {
				show();
			}
		})));
	}

}
