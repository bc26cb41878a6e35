package model;

import app.bridge.ActorHolder;
import app.bridge.Pair;
import app.level.BoardElement;

import java.util.List;

/**
 * One possible move: the element to tap, the group it clears and the special it would make.
 */
public class MoveResult {

	public BoardElement element;
	public List<BoardElement> elements;
	/**
	 * Not set by the constructor; it stays null until filled in.
	 */
	public ActorHolder holder;
	/**
	 * Not set by the constructor; it stays null until filled in.
	 */
	public Pair swapPair;

	public MoveResult(BoardElement element, List<BoardElement> elements) {
		this.element = element;
		this.elements = elements;
	}
}
