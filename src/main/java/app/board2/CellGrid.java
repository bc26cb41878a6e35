/*
 * Builds the board floor, with one BoardCell per column and row, each carrying a tap listener, and
 * then draws frame art around the visible cells. A cell is hidden when its elements layer holds
 * the blank or dropableBlank code. A first pass adds border strips and outer corner pieces around
 * visible cells, and a second pass adds inner corner pieces inside hidden cells. Every frame piece
 * is also kept in frameActors. updateStatus turns taps on or off from the level's ready flag.
 */
package app.board2;

import app.util.GdxUtils;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import app.level.BoardCell;
import app.level.LevelBoard;
import app.level.result.GameScreen2;

public class CellGrid extends Group {
	
	/**
	 * Keys are column then row, so column 3, row 5 is "3,5". The constructor fills every position
	 * of the width by height grid, so lookups inside those bounds never return null.
	 */
	public Map<String,BoardCell> cells;
	
	public LevelBoard levelData;
	
	public GameScreen2 game;
	
	public CellGrid(GameScreen2 game) {
		super();
		this.game = game;
		frameActors = new Array();
		levelData = game.gameData;
		
		cells = new HashMap<String, BoardCell>();
		setTouchable(Touchable.childrenOnly);
		// Each cell is 76 units square, plus 6 extra units of height. A 9 by 9 level gives a group
		// of 684 by 690.
		setSize(76.0F * levelData.width, 76.0F * levelData.height + 6.0F);
		for(int i = 0; i < levelData.height; i++){
			for(int j = 0; j < levelData.width ; j++){
				String layerValue = this.levelData.levelData.getLayerValue(j, i, "elements");
				boolean hidden = ElementType.blank.code.equals(layerValue)
						|| ElementType.dropableBlank.code.equals(layerValue);
				BoardCell cell = new BoardCell(j,i,hidden,game);
				cell.addListener(new CellClickListener(this, j,i));
				cells.put(j+","+i, cell);
				addActor(cell);
			}
		}
		
		if(frameActors.size > 0){
			for(Actor a : frameActors){
				a.remove();
			}
			frameActors.clear();
		}

		BoardCell cell;
		int width = levelData.width;
		int height = levelData.height;
		
		for(int row = 0;row < height; row  ++){
			for(int column = 0;column < width; column ++){
				cell = cells.get(column+","+row);
				if(cell.hidden) continue;
				
				Actor actor;
				// Border strips are 76 by 18.2 and sit just outside the cell. This one sits above
				// the top edge, and the flipped copy that follows sits below the bottom edge.
				if(cell.blockedTop){
					actor = GdxUtils.createImage("game/frameBoarder");
					actor.setSize(76.0F,18.2f);
					actor.setPosition(cell.getX(),cell.getY() + cell.getHeight());
					addActor(actor);
					frameActors.add(actor);
				}
				if(cell.blockedBottom){
					actor = GdxUtils.createFlippedImage("game/frameBoarder", false, true);
					actor.setSize(76.0F,18.2f);
					actor.setPosition(cell.getX(), cell.getY() - actor.getHeight());
					addActor(actor);
					frameActors.add(actor);
				}
				
				// Side strips reuse the same 76-long art, rotated a quarter turn about the actor's
				// origin. The left strip is anchored at the cell's bottom-left corner and the
				// right strip at its top-right corner.
				if(cell.blockedLeft){
					actor = GdxUtils.createImage("game/frameBoarder");
					actor.setSize(76.0F,18.2f);
					actor.setRotation(90);
					actor.setPosition(cell.getX(), cell.getY());
					addActor(actor);
					frameActors.add(actor);
				}
				
				if(cell.blockedRight){
					actor = GdxUtils.createImage("game/frameBoarder");
					actor.setSize(76.0F,18.2f);
					actor.setRotation(-90);
					actor.setPosition(cell.getX() + cell.getWidth(),cell.getY() + cell.getHeight());
					addActor(actor);
					frameActors.add(actor);
				}
				
				//corners
				if(cell.blockedLeft && cell.blockedTop){
					if(cell.blockedTopLeft){
						//左上角
						actor = GdxUtils.createFlippedImage("game/outCorner",true,false);
						actor.setSize(18.2f,18.2f);
						actor.setPosition(cell.getX() - actor.getWidth(), cell.getY() + cell.getHeight());
						addActor(actor);
						frameActors.add(actor);
					}
				}
				
				if(cell.blockedRight && cell.blockedTop){
					if(cell.blockedTopRight){
						//右上角
						actor = GdxUtils.createImage("game/outCorner");
						actor.setSize(18.2f,18.2f);
						actor.setPosition(cell.getX() + cell.getWidth(), cell.getY() + cell.getHeight());
						addActor(actor);
						frameActors.add(actor);
					}
				}
				
				if(cell.blockedLeft && cell.blockedBottom){
					if(cell.blockedBottomLeft){
						//左下角
						actor = GdxUtils.createFlippedImage("game/outCorner",true,true);
						actor.setSize(18.2f,18.2f);
						actor.setPosition(cell.getX() - actor.getWidth(), cell.getY() - actor.getHeight());
						addActor(actor);
						frameActors.add(actor);
					}
				}
				
				if(cell.blockedRight && cell.blockedBottom){
					if(cell.blockedBottomRight){
						//右下角
						actor = GdxUtils.createFlippedImage("game/outCorner",false,true);
						actor.setSize(18.2f,18.2f);
						actor.setPosition(cell.getX() + cell.getWidth(), cell.getY() - actor.getHeight());
						addActor(actor);
						frameActors.add(actor);
					}
				}
			}
		}
		
		//process corner materials
		for(int row = 0;row < height; row  ++){
			for(int column = 0;column < width; column ++){
				cell = cells.get(column+","+row);
				if(!cell.hidden) continue;
				
				Actor actor;
				if(!cell.blockedLeft && !cell.blockedTop){
					actor = GdxUtils.createFlippedImage("game/inCorner",false,true);
					actor.setSize(22.8f,22.8f);
					actor.setPosition(cell.getX(), cell.getY() + cell.getHeight() - actor.getHeight());
					addActor(actor);
					frameActors.add(actor);
				}
				
				if(!cell.blockedRight && !cell.blockedTop){
					actor = GdxUtils.createFlippedImage("game/inCorner",true,true);
					actor.setSize(22.8f,22.8f);
					actor.setPosition(cell.getX() + cell.getWidth() - actor.getWidth(), cell.getY() + cell.getHeight() - actor.getHeight());
					addActor(actor);
					frameActors.add(actor);
				}
				
				if(!cell.blockedLeft && !cell.blockedBottom){
					actor = GdxUtils.createImage("game/inCorner");
					actor.setSize(22.8f,22.8f);
					actor.setPosition(cell.getX(), cell.getY());
					addActor(actor);
					frameActors.add(actor);
				}
				
				if(!cell.blockedRight && !cell.blockedBottom){
					actor = GdxUtils.createFlippedImage("game/inCorner",true,false);
					actor.setSize(22.8f,22.8f);
					actor.setPosition(cell.getX() + cell.getWidth() - actor.getWidth(), cell.getY());
					addActor(actor);
					frameActors.add(actor);
				}
			}
		}

	}

	/**
	 * Holds every border and corner piece the constructor adds, in the order they were added.
	 */
	public Array<Actor> frameActors = new Array<Actor>();
	

	/**
	 * The floor cells take taps only while the board is in play.
	 */
	public void updateStatus() {
		// Touchable.disabled stops hits for the whole subtree, so no CellClickListener fires until
		// ready is true again.
		setTouchable(levelData.ready ? Touchable.childrenOnly : Touchable.disabled);
	}
}
