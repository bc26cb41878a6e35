package app.model;

import app.bridge.ActorHolder;
import app.level.BoardElement;

import java.util.ArrayList;
import java.util.List;

/**
 * One explosion: the tapped element, the matched group, every element it reaches and the special
 * it creates. It stays in LevelBoard.explodes until its last element is removed.
 */
public class MatchEffect {

	public BoardElement touchElement;
	/**
	 * Has no default and stays null until set, unlike the lists below.
	 */
	public List<BoardElement> matchElements;
	public List<BoardElement> explodeElements = new ArrayList<>();
	public List<BoardElement> exploded = new ArrayList<>();
	/**
	 * An automatic explosion (cascade, booster, step) costs no move.
	 */
	public boolean auto;
	/**
	 * createSpecial and animate start true; an explosion must turn them off itself.
	 */
	public boolean createSpecial = true;
	public ActorHolder special;
	public int score;
	public boolean animate = true;
}
