package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;

/**
 * A mushroom of one colour (A8..F8); it shows its colour until it is hit, then it is hidden.
 */
public class MushroomElement extends Obstacle {
	public boolean hidden;
	public ElementType mushroomType;

	public MushroomElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
		// Null when the type's first letter is no colour.
		mushroomType = Hive.colorOf(elementType);
	}

	@Override
	public BoardElement copy() {
		MushroomElement copy = new MushroomElement(posX, posY, elementType, board);
		// mushroomType is not copied because the constructor works it out again from the same
		// type.
		copy.hidden = hidden;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	@Override
	public void hit() {
		hidden = true;
	}

	@Override
	public void createEffect() {
		effect = new element.actors.MushroomElement(this);
	}
}
