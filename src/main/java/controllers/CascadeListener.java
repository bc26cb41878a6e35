package controllers;

import app.level.BoardElement;

/**
 * Receives the taps on board elements.
 */
public interface CascadeListener {

	void onElementClicked(BoardElement element);
}
