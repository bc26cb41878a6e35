/*
 * Holds the level board taken from the game screen's data for action handling.
 */
package app.match.handlers;

import app.level.LevelBoard;
import app.level.result.GameScreen2;
import controllers.ActionHandler;

public class BoardHolder implements ActionHandler{
	
	public LevelBoard board;
	
	public BoardHolder(GameScreen2 screen){
		this.board = ((GameScreen2) screen).gameData;
	}

}
