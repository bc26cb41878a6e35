/*
 * Explodes boss and base-tile elements, each treated as a FallingItem, once they have landed and
 * their remaining count has reached zero or below. Before the explosion, every element held in
 * such an item's contents is removed and its board cell set to null. The qualifying items are then
 * passed together to the ElementExploder. The callback is called directly only when nothing
 * qualified.
 */
package app.evrirex;

import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.match.handlers.ElementExploder;
import app.model.MatchEffect;
import app.action.ApiConfig;

import game.element.BaseTileE;
import game.element.BossElement2;
import game.element.FallingItem;

import java.util.ArrayList;
import java.util.Map;

public class PendingRemovalEffect extends BoardEffect {

	public PendingRemovalEffect(GameScreen2 game) {
		super(game);
		order = 1125;
	}

	@Override
	public void execute(Map<String, Object> info, ApiConfig callback) {
		ArrayList<BoardElement> list = new ArrayList<>();
		ArrayList<BoardElement> logs=(ArrayList) board.controller.getElementsOfClasses(BossElement2.class, BaseTileE.class);
		for(BoardElement elm:logs) {
			FallingItem log = (FallingItem)elm;
			// An item with a count left, or one still falling, stays on the board unchanged.
			if(log.remainingCount <= 0 && log.landed) {
				list.add(elm);
				log.state.exploding=true;
				// Each content element is removed and the cell at that element's own coordinates
				// is emptied, so the board no longer points at it.
				for(BoardElement elm2:log.contents) {
					elm2.remove();
					board.putCell(elm2.posX,elm2.posY,null);
				}
			}
		}
		if(list.size() > 0){
			// All qualifying items go into a single explode info and one explodeMatch call. The
			// callback is not called from this branch.
			MatchEffect dt = board.addExplodeInfo(null, list, true);
			ElementExploder exploder = (ElementExploder)game.exploder;
			exploder.explodeMatch(dt);
		}else{
			callback.proceed(info);
		}
	}

}
