/*
 * Holds the board's pieces in a map keyed by grid point and fills that map from the level data.
 * initElements asks createElement for each cell, keeps the non-null results and then calls build.
 * A subclass such as LayeredBoard supplies build together with addElement. sortChildren orders a
 * group's pieces by row and column for drawing.
 */
package app.board2;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.board.ElementFactory;
import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.StageHolder;
import app.level.result.GameScreen2;

public class ElementBoard extends Group {
	public LevelBoard levelData;
	public GameScreen2 screen;
	
	/**
	 * Only cells for which createElement returned an element have an entry.
	 */
	public Map<GridPoint2, BoardElement> elements;

	public ElementBoard(GameScreen2 game) {
		super();
		this.screen = game;
		this.levelData = game.gameData;
		elements = new HashMap<GridPoint2,BoardElement>();
		setSize(76.0F * levelData.width, 76.0F * levelData.height + 6.0F);
		setTransform(false);
		setTouchable(Touchable.childrenOnly);
		setOrigin(Align.center);
	}
	

	/**
	 * 偶具体对象不同的实现,重写该方法即可
	 */
	public BoardElement createElement(int column, int row, Map<String, String> data,
			StageHolder levelData) {
		return ElementFactory.createElement(column, row, data, levelData);
	}

	/**
	 * Creates the element of each cell from the level data (through createElement), then lays the
	 * board out with build.
	 */
	public void initElements(){
		for(int y = 0; y < levelData.height; y++){
			for(int x = 0; x < levelData.width; x++){
				BoardElement element = createElement(x, y, levelData.levelData.getContext(x, y), screen);
				if(element != null){
					elements.put(new GridPoint2(x, y), element);
				}
			}
		}
		build();
	}

	public void build(){
		throw null;
	}
	
	public void addElement(BoardElement element){
		throw null;
	}
	
	public void sortChildren(Group parent){
		// Children draw in list order, so later ones appear on top. Rows go in ascending posY and,
		// within a row, in descending posX, so (2,1) comes before (0,1), which comes before (0,2).
		// Any pair where either actor is not a BoardElement compares equal.
		parent.getChildren().sort(new Comparator(){
			@Override
			public int compare(Object o1, Object o2) {
				Actor a1 = (Actor)o1;
				Actor a2 = (Actor)o2;
				
				if(a1 instanceof BoardElement &&
					a2 instanceof BoardElement){
					BoardElement ea1 = (BoardElement)o1;
					BoardElement ea2 = (BoardElement)o2;
					
					GridPoint2 p1 = new GridPoint2(ea1.posX,ea1.posY);
					GridPoint2 p2 = new GridPoint2(ea2.posX,ea2.posY);
					
					if(p1.y > p2.y){
						return 1;
					}
					
					if(p1.y == p2.y
							&& p1.x < p2.x){
						return 1;
					}
					
					if(p1.y == p2.y
							&& p1.x == p2.x){
						return 0;
					}
					
					return -1;
					
				}

				
				return 0;
			}
		});
	}

}
