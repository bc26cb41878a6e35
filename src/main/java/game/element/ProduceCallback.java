package game.element;

import java.util.List;

import app.level.BoardElement;
import app.level.result.GameScreen2;

/**
 * Places one egg laid by an egg producer once its flight ends. index is the egg's place in the
 * producer's list of targets.
 */
public class ProduceCallback implements Runnable {
	public final EggProducerElement producer;
	public final BoardElement egg;
	public final float targetX;
	public final float targetY;
	public final int index;
	public final List<BoardElement> items;

	/**
	 * x and y are where the egg ends its flight.
	 */
	public ProduceCallback(EggProducerElement producer, BoardElement egg, float x, float y, int index, List<BoardElement> items) {
		this.producer = producer;
		this.egg = egg;
		targetX = x;
		targetY = y;
		this.index = index;
		this.items = items;
	}

	@Override
	public void run() {
		// The egg is moved to the end of its flight before the board and the cell data take it.
		egg.setPosition(targetX, targetY);
		((GameScreen2) producer.board).board.addElement(egg);
		((GameScreen2) producer.board).gameData.putCell(egg.posX, egg.posY, egg);
	}
}
