/*
 * Forwards a tap on one floor cell to the bonus actor that the level data holds at that cell's
 * column and row, calling its touch method; a cell without one ignores the tap.
 */
package app.board2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.effects.KaraActor;

public class CellClickListener extends ClickListener{
	
	public final CellGrid grid;
	public final int row;
	public final int column;

	public CellClickListener(CellGrid grid, int column, int row){
		this.grid = grid;
		this.column = column;
		this.row = row;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		KaraActor actor = grid.levelData.getBonus(column, row);
		if(actor != null){
			actor.touch();
		}
	}

}
