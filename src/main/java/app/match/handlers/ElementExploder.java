/*
 * Turns a match into an explosion. explodeMatch resets the board's per-explosion collections, may
 * create a special element, then feeds each matched element to addToExplosion, which recursively
 * adds cells hit by free magic and the neighbours of empty matched cells to model.explodeElements.
 * Every exploded element then gets the model as its effect and timed tick and remove actions,
 * sounds play, and onMoveUsed charges the move. Elements listed in board.movingCells are never
 * added, which keeps freshly reshuffled elements out while they stay in that set.
 */
package app.match.handlers;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.bridge.ActorHolder;
import app.level.BoardElement;
import app.level.ElementRemoveTask;
import app.level.ElementTickTask;
import app.level.LevelBoard;
import app.level.MagicEffect;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import controllers.ExplodeListener;
import app.model.MatchEffect;
import app.util.LogUtil;
import app.util.SoundManager;

public class ElementExploder implements ExplodeListener {

	public StageHolder screen;

	public LevelBoard board;
	
	public ElementExploder(StageHolder screen) {
		this.screen = screen;
		this.board = ((GameScreen2) screen).gameData;
	}
	
	/**
	 * Only player-made matches (auto false) raise totalMoves, and a move is taken from the limit
	 * only when the level sets a positive move limit, so on unlimited levels moves are just
	 * counted.
	 */
	public void onMoveUsed(MatchEffect model){
		if(!model.auto){
			board.totalMoves++;
			if(board.levelData.getPassCondition().getMoveLimit() > 0)
				((GameScreen2) screen).context.getBoardController().useMoves(1);
		}
	}
	
	@Override
	public void explodeMatch(MatchEffect model) {
		LogUtil.debug("explode() - auto=" + model.auto + ",model.matchElements.size=" + model.matchElements.size());

		board.coveringScores.clear();
		board.pointScores.clear();
		board.processedBirds.clear();
		
		List<BoardElement> elements = model.matchElements;
		BoardElement element = model.touchElement;
		
		if (elements != null) {
			for (BoardElement ie : elements) {
				ie.state.explodeDistance = 0;
			}
		}
		ActorHolder co = null;
		if(model.createSpecial){
			co = board.controller.createSpecialElement(element, elements);
		}
		model.special = co;

		LogUtil.debug("explode() - element=" + element + ",list.size=" + elements.size() + ",co=" + co);

		for (BoardElement bubble : elements) {
			// When a special was created, the element equal to co.tertiary gets co.primary as its
			// collectType, and every other matched element gets a gatherTarget at that element's
			// cell.
			if(co != null && co.tertiary != null && element != null){
				if(bubble.equals((BoardElement)co.tertiary)){
					if(co.primary != null)
						bubble.state.collectType = (ElementType)co.primary;
				}
				else{
					bubble.state.gatherTarget = new GridPoint2(((BoardElement)co.tertiary).posX, ((BoardElement)co.tertiary).posY);
				}
			}
			
			addToExplosion(bubble, model);
		}
		
		for (BoardElement bubble : model.explodeElements) {
			bubble.state.effect = model;
		}
		
		model.exploded = new ArrayList<BoardElement>(model.explodeElements);

		// Stats record the created special only while the board is not locked; the six same
		// variants all count as one same magic, helper counts as help, and any other type records
		// nothing.
		if(co != null && !board.locked){
			if(co.primary != null){
				if (co.primary.equals(ElementType.sameA) || co.primary.equals(ElementType.sameB) 
						|| co.primary.equals(ElementType.sameC) || co.primary.equals(ElementType.sameD)
						|| co.primary.equals(ElementType.sameE) || co.primary.equals(ElementType.sameF) ) {
					board.stats.recordMagic(MagicType.same); 
				} 
				else if(co.primary.equals(ElementType.horizontal)) {
					board.stats.recordMagic(MagicType.horizontal); 
				}
				else if(co.primary.equals(ElementType.vertical)) {
					board.stats.recordMagic(MagicType.vertical); 
				}
				else if(co.primary.equals(ElementType.bomb)) {
					board.stats.recordMagic(MagicType.bomb); 
				}
				else if(co.primary.equals(ElementType.helper)) {
					board.stats.recordMagic(MagicType.help); 
				}
			}	
		}

		for (BoardElement bubble : model.explodeElements) {
			bubble.refreshState();
			// The two delays run in sequence, so the tick task fires after speedFactor() and the
			// remove task after speedFactor() plus getDelay().
			bubble.addAction(Actions.sequence(
					Actions.delay(bubble.speedFactor(), Actions.run(new ElementTickTask(bubble))),
					Actions.delay(bubble.getDelay(), Actions.run(new ElementRemoveTask(bubble)))
					));
		}
		
		if(!board.checking)
			SoundManager.playSound("game/sound.element.explode");
		
		if(model.special != null){
			SoundManager.playSound("game/sound.create.booster");
		}
		
		onMoveUsed(model);
	}

	/**
	 * An element already in an explosion is not added again; its hitCount is raised instead, so a
	 * cell reached twice records two hits.
	 */
	public void addToExplosion(BoardElement bubble, MatchEffect model) {
		if (board.isInExplode(bubble)) {
			bubble.state.hitCount++;
		} else if (!board.movingCells.contains(bubble)) {
			// elements that are still moving are left out
			model.explodeElements.add(bubble);
			bubble.state.matched = model.matchElements.contains(bubble);
			bubble.state.magicActive = !bubble.state.magicSources.isEmpty();
			if (bubble.getMagicIfFree() != null) {
				MagicEffect magic = bubble.getMagicIfFree();
				if (magic != null) {
					LevelBoard stage = magic.board;
					
					List<GridPoint2> cells = magic.getAffectedCells(stage.cells, magic.element, stage);
					
					if (cells != null && cells.size() > 0) {
						for (GridPoint2 cp : cells) {
							// The added distance is the larger axis gap: a bubble at (2,3) with
							// distance 0 gives a cell at (5,4) the distance max(3,1) = 3.
							int v1 = Math.abs(cp.x - bubble.posX);
							int v2 = Math.abs(cp.y - bubble.posY);
							
							BoardElement cpb = board.getCellAt(cp.x, cp.y);
							if (cpb != null && cpb.canMove()) {
								// skip elements matched by another explosion.
								boolean processed = false;
								
								for(MatchEffect me : board.explodes){
									if(me.equals(model))
										continue;
									
									if(me.matchElements.contains(cpb)){
										processed = true;
										break;
									}
								}
								
								// Checking both source sets stops the same bubble from pulling the
								// same cell in twice, whether it first reached it by magic or as a
								// neighbour.
								if (!processed && !cpb.state.neighborSources.contains(bubble)
										&& !cpb.state.magicSources.contains(bubble)) {
									cpb.state.explodeDistance = bubble.state.explodeDistance
											+ (int) Math.max(v1, v2);
									cpb.state.magicSources.add(bubble);
									//magic for current cell
									cpb.state.magicEffects.add(magic);

									addToExplosion(cpb, model);
								}
							}
						}
					}
				}
			}
			
			// Spread to neighbours starts only from an empty matched element that is not
			// spreadBlocked; cells reached only by magic never take this branch.
			if (bubble.isEmpty() && !bubble.state.spreadBlocked && model.matchElements.contains(bubble)) {
				Set<BoardElement> neighbors = new HashSet<BoardElement>();
				board.controller.addNeighbors(board.cells, bubble, neighbors, board.minX, 
						board.maxX, board.minY, board.maxY);
				if (neighbors.size() > 0) {
					for (BoardElement n : neighbors) {
						if (!n.state.neighborSources.contains(bubble)
								&& !n.state.magicSources.contains(bubble)) {
							n.state.explodeDistance = bubble.state.explodeDistance + 0;
							n.state.neighborSources.add(bubble);
							addToExplosion(n, model);
						}
					}
				}
			}
		}
	}
}
