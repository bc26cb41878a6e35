package leveldata;

import com.badlogic.gdx.utils.Align;

import app.level.BoardElement;

/**
 * Runs when an element has landed: it is put on its cell, its move record is cleared, and the
 * board is told it dropped.
 */
public class FallEndRunnable implements Runnable {
	public final ElementView animator;

	public FallEndRunnable(ElementView animator) {
		this.animator = animator;
	}

	@Override
	public void run() {
		BoardElement element = animator.element;
		// Snaps the element onto its own cell, wherever the moves left it.
		element.setGridPosition(element.posX, element.posY);
		// A centred origin and scale 1 undo any scaling the moves left behind.
		element.setOrigin(Align.center);
		element.setScale(1f);
		animator.clear();
		element.addToBoard();
	}
}
