/*
 * Runnable that finishes a producer's throw: it moves the thrown element to the stored target
 * coordinates, adds it to the owner's screen board and records it in the game data at the
 * element's grid cell. The owner's board must be a GameScreen2, or the casts fail.
 */
package game.element;

import app.level.BoardElement;
import app.level.result.GameScreen2;

/**
 * Places the ball thrown by a ball producer once its flight ends.
 */
public class BallPlaceTask implements Runnable {
	public final float targetX;
	public final float targetY;
	public final BoardElement element;
	public final BallProducerElement owner;

	public BallPlaceTask(BallProducerElement owner, BoardElement newElement, float x, float y) {
		this.owner = owner;
		element = newElement;
		targetX = x;
		targetY = y;
	}

	@Override
	public void run() {
		element.setPosition(targetX, targetY);
		((GameScreen2) owner.board).board.addElement(element);
		((GameScreen2) owner.board).gameData.putCell(element.posX, element.posY, element);
	}
}
