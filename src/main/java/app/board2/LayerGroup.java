/*
 * Builds one overlay layer over the board, chosen by type. Type 0 adds a Bubble where the bubbles
 * layer is "a1", and type 1 adds a covering where the coverings layer is "a3". Type 2, or any
 * other value, adds a lock tile where the locks layer holds the lock code. Each actor is added to
 * the group and stored in actorsByCell by grid point, and the layer ignores input.
 */
package app.board2;

import cn.lorrolix.match3.core.enums.LockType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashMap;
import java.util.Map;

import app.level.Bubble;
import app.level.CoveringActor;
import app.level.LevelBoard;
import app.level.LockTile;
import app.level.result.GameScreen2;

public class LayerGroup extends Group {
	
	/**
	 * Despite the Bubble value type, types 1 and 2 store CoveringActor or LockTile values through
	 * a raw cast. Read values as the layer's own type to avoid a ClassCastException.
	 */
	public Map<GridPoint2,Bubble> actorsByCell = new HashMap<>();
	
	public final int type;
	
	public LevelBoard levelData;
	
	public GameScreen2 game;
	
	public LayerGroup(GameScreen2 game, int type){
		super();
		this.type = type;
		this.game = game;
		this.levelData = game.gameData;
		setSize(76.0F * this.levelData.width, 76.0F * this.levelData.height + 6.0F);
		setTransform(false);
		setTouchable(Touchable.disabled);
		
		// initUI runs inside the constructor, so an overriding newCovering or newLock runs before
		// the subclass's own fields are initialized.
		initUI();
	}
	
	public final void initUI(){
		switch(type){
		case 0:
			for(int row = 0; row < this.levelData.height; row ++){
				for(int column = 0; column < this.levelData.width; column  ++){
					String code = this.levelData.levelData.getLayerValue(column, row, "bubbles");
					if(code != null && code.equals("a1")){
						Bubble animatedActor = new Bubble(column, row, game);
						actorsByCell.put(new GridPoint2(column, row), animatedActor);
						addActor(animatedActor);
					}
				}
			}
			break;
		case 1:
			for(int row = 0; row < this.levelData.height; row ++){
				for(int column = 0; column < this.levelData.width; column  ++){
					String code = this.levelData.levelData.getLayerValue(column, row, "coverings");
					if(code != null && code.equals("a3")){
						CoveringActor coveringActor = newCovering(column, row);
						((Map) actorsByCell).put(new GridPoint2(column, row), coveringActor);
						addActor(coveringActor);
					}
				}
			}
			break;
		case 2:
		default:
			for(int row = 0; row < this.levelData.height; row ++){
				for(int column = 0; column < this.levelData.width; column  ++){
					String code = this.levelData.levelData.getLayerValue(column, row, "locks");
					if(code != null && code.equals(LockType.lock.code)){
						LockTile lockTile = newLock(column, row, code);
						((Map) actorsByCell).put(new GridPoint2(column, row), lockTile);
						addActor(lockTile);
					}
				}
			}
			break;
		}
	}
	
	public CoveringActor newCovering(int column, int row) {
		return new CoveringActor(column, row, game);
	}

	public LockTile newLock(int column, int row, String code) {
		return new LockTile(LockType.getLockType(code), column, row, game);
	}	
	
}
