/*
 * Runs one of several per-move board routines, chosen by an integer type that also fixes the
 * step's order. Many routines update elements and their Spine animations and then call the
 * callback directly. These include toggles, dog houses, dynamic elements, compasses, double-colour
 * blocks, help hints and judge locking. The hedgehog, rabbit-hat, hard-plant and grouped-barrier
 * routines explode elements through the game's ElementExploder when they find something. In those
 * cases this method does not call the callback itself. Helper methods gather the elements each
 * routine acts on from board.controller or by scanning the board's cell range.
 */
package app.evrirex;

import game.element.BarrierElement3;
import game.element.CompassElement;
import game.element.DogHouseElement;
import game.element.DoubleColorElement;
import game.element.DynamicElement;
import game.element.GroupTile;
import game.element.Hedgehog;
import game.element.HardPlantBaseElement;
import game.element.HardPlantElement;
import game.element.HardPlantLeafElement;
import game.element.RabbitElement;
import game.element.ToggleElement;

import element.actors.CompassView;
import element.actors.DogHouseView;
import element.actors.DynamicElementListener;
import element.actors.DynamicElementView;
import element.actors.ToggleElementView;

import ixritix.ActorView;

import app.action.ApiConfig;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.match.handlers.ElementExploder;
import app.match.handlers.HelpController;
import app.model.MatchEffect;
import app.pk.PKLevelController;
import app.pk.PKLevelState;
import app.util.LogUtil;
import app.guide.util.GameUtils;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.JudgeResult;
import cn.lorrolix.match3.help.HelpContainer;
import cn.lorrolix.match3.help.Pos;

import com.esotericsoftware.spine.AnimationState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A board step whose behaviour is chosen by {@code type}; the step order
 * is derived from the type in the constructor.
 */
public class EffectStep extends BoardEffect {

    /**
     * Selects the switch branch in execute. The public constructor stores 1 to 14 as given and
     * turns any other value into 0. Type 14 and any other type without a case fall to the default
     * branch.
     */
    public int type;

    public EffectStep(GameScreen2 $game, int type) {
        // Each type from 1 to 14 maps to a fixed order. Any other type gets order 170 and type 0.
        // Example: type 7 gives order 10400 with type 7, while type 99 gives order 170 and runs
        // the toggle branch.
        this($game, type == 1 ? 160 :
        	type == 2 ? 1250 :
        	type == 3 ? 1150 :
        	type == 4 ? 85 :
			type == 5 ? 76 :
        	type == 6 ? 80 :
			type == 7 ? 10400 :
			type == 8 ? 10200 :
			type == 9 ? 1105 :
			type == 10 ? 70 :
			type == 11 ? 60 :
			type == 12 ? 10100 :
			type == 13 ? 3 :
			type == 14 ? 190:
        	170,
			type >= 1 && type <= 14 ? type : 0);
    }

    /**
     * Sets order and type directly, with no mapping, so an unmapped type here reaches the default
     * branch of execute.
     */
    public EffectStep(GameScreen2 $game, int order, int type) {
        super($game);
        this.order = order;
        this.type = type;
    }

	public void closeAll(){
		// Close every open dog house that was not opened during the current move.
		ArrayList<BoardElement> dogHouses = (ArrayList) board.controller.getElementsOfClass(DogHouseElement.class);
		if(dogHouses.size() > 0) {
			for (BoardElement elm : dogHouses) {
				DogHouseElement dog = (DogHouseElement) elm;
				// The openTurn check compares against board.totalMoves. A house opened on the
				// current move number stays open until a later call.
				if (dog.open && dog.openTurn!=board.totalMoves) {
					dog.open=false;
					dog.openTurn = 0;
					// The close animation plays once, then idleClose loops on the same track.
					DogHouseView view = (DogHouseView) dog.effect;
					ActorView actorView = view.actorView;
					actorView.skeleton.setToSetupPose();
					actorView.animationState.setAnimation(0, "close", false);
					view.actorView.addAnimation(0, "idleClose", true, 0);
				}
			}
		}
	}
    
    public boolean isTargetable(BoardElement $elm) {
		// A hedgehog qualifies only when its cell is empty and the UI skin holds a record for its
		// coordinates.
		return $elm instanceof Hedgehog && $elm.isEmpty()
				&& board.uiSkin.hasRecord($elm.posX, $elm.posY);
	}
    
    public BoardElement findTargetable() {
		// The first qualifying hedgehog in the controller's list order is returned. There is at
		// most one per call, and null means none qualified.
		ArrayList<BoardElement> hedgehogs = (ArrayList) board.controller.getElementsOfClass(Hedgehog.class);
		if (hedgehogs.size() > 0) {
			for (BoardElement elm : hedgehogs) {
				if (isTargetable(elm)) {
					return elm;
				}
			}
		}
		return null;
    }
    
	public BoardElement getHatAbove(BoardElement $elm) {
		// The hat must sit in the cell at posY - 1 and have the rabbitHat element type. Any other
		// element there, or no cell, yields null.
		BoardElement hat = board.getCellAt($elm.posX, $elm.posY - 1);
		if (hat != null && hat.elementType == ElementType.rabbitHat) {
			return hat;
		}
		return null;
	}
	
    @Override
    public void execute(Map<String, Object> info, ApiConfig callback){
		switch(type) {
			case 0: {
				// Every toggle flips each time this branch runs. The animation is chosen from the
				// state before the flip: an open toggle plays close and then loops idleClose. The
				// open flag is inverted afterwards.
				ArrayList<BoardElement> toggles = (ArrayList) board.controller.getElementsOfClass(ToggleElement.class);
				if (toggles.size() > 0) {
					for (BoardElement elm : toggles) {
						ToggleElement toggle = (ToggleElement) elm;
						ToggleElementView view = (ToggleElementView) toggle.effect;
						if (toggle.open) {
							ActorView actorView = view.actorView;
							actorView.skeleton.setToSetupPose();
							actorView.animationState.setAnimation(0, "close", false);
							view.actorView.addAnimation(0, "idleClose", true, 0);
						} else {
							ActorView actorView = view.actorView;
							actorView.skeleton.setToSetupPose();
							actorView.animationState.setAnimation(0, "open", false);
							view.actorView.addAnimation(0, "idleOpen", true, 0);
						}
						toggle.open = !toggle.open;
					}
				}
				callback.proceed(info);
				break;
			}
			case 1:
				closeAll();
				callback.proceed(info);
				break;
			case 2: {
				BoardElement elm = findTargetable();
				if (elm != null) {
					ArrayList<BoardElement> list = new ArrayList<>();
					list.add(elm);
					// Only the one hedgehog found is exploded. In this branch the method breaks
					// without calling callback.proceed.
					MatchEffect dt = board.addExplodeInfo(null, list, true);
					ElementExploder exploder = (ElementExploder) game.exploder;
					exploder.explodeMatch(dt);
					break;
				}
				callback.proceed(info);
				break;
			}
			case 3: {
				// The list holds rabbit and hat pairs. If it has anything, the pairs explode and
				// the callback is not called from here.
				List<BoardElement> list = getMatchedPairs();
				if(list.size() > 0) {
					MatchEffect dt = board.addExplodeInfo(null, list, true);
					ElementExploder exploder = (ElementExploder) game.exploder;
					exploder.explodeMatch(dt);
					break;
				}
				callback.proceed(info);
				break;
			}
			case 4: {
				List<BoardElement> list0=board.controller.getElementsOfClass(DynamicElement.class);
				ArrayList<DynamicElement> list1=new ArrayList<>();
				for(BoardElement elm:list0){
					list1.add((DynamicElement)elm);
				}
				if(list1.size()>0) {
					for (DynamicElement dyElm : list1) {
						// open is an index into openTurn that wraps around. Example: with three
						// entries and open at 2, it becomes 3, which is not below the size, so it
						// resets to 0.
						dyElm.open++;
						if (dyElm.open >= dyElm.openTurn.size()) {
							dyElm.open = 0;
						}
						DynamicElementView view=(DynamicElementView)dyElm.effect;
						ActorView actorView = view.actorView;
						actorView.skeleton.setToSetupPose();
						AnimationState.TrackEntry entry=actorView.animationState.setAnimation(0, "change", false);
						view.actorView.addAnimation(0, "idle", true, 0);
						// The listener is attached to the one-shot change track entry, not to the
						// looping idle that follows.
						entry.setListener(new DynamicElementListener(view));
					}
				}
				callback.proceed(info);
				break;
			}
			case 5: {
				ArrayList<HardPlantBaseElement> tips = new ArrayList<>();
				// The scan covers rows minY up to maxY - 1 and columns minX up to maxX - 1, row by
				// row.
				for (int j = board.minY; j < board.maxY; j++) {
					for (int i = board.minX; i < board.maxX; i++) {
						BoardElement elm = board.getCellAt(i, j);
						if (elm == null || !(elm instanceof HardPlantBaseElement))
							continue;
						HardPlantBaseElement plant = (HardPlantBaseElement) elm;
						if (plant.activated) {
							// The activated flag is consumed here, so a plant is handled once per
							// activation. Its tip is the last leaf reached by following each
							// piece's direction.
							plant.activated = false;
							// Follow the leaves to the tip of the plant.
							BoardElement next = plant.getNeighbor(plant.direction);
							while (next != null && next instanceof HardPlantLeafElement) {
								plant = (HardPlantLeafElement) next;
								next = plant.getNeighbor(plant.direction);
							}
							// Two activated pieces of the same chain reach the same tip, and the
							// contains check keeps that tip once.
							if (!tips.contains(plant))
								tips.add(plant);
						}
					}
				}

				ArrayList<BoardElement> toClear = new ArrayList<BoardElement>();
				if (tips.size() > 0) {
					// Every piece of each chain whose group contains a tip is activated. Example:
					// a plant with two leaves whose tip is the second leaf gets all three pieces
					// activated.
					List<HardPlantBaseElement> plants = expandChains(tips);
					if (plants.size() > 0) {
						for (HardPlantBaseElement p : plants) {
							p.activate();
						}
					}
					for (HardPlantBaseElement tip : tips) {
						// A tip that is a HardPlantElement (a plant with no leaves after it) is
						// exploded without animation. A leaf tip is only cleared from its cell.
						if (tip instanceof HardPlantElement) {
							tip.state.exploding = true;
							toClear.add(tip);
						} else {
							tip.clearCell();
						}
					}
				}
				// The callback runs here only when no plant tip needs exploding. Otherwise the
				// explosion path is taken instead.
				if (toClear.isEmpty()) {
					callback.proceed(info);
				} else {
					MatchEffect dt = board.addExplodeInfo(null, toClear, true);
					dt.animate = false;
					ElementExploder exploder = (ElementExploder) game.exploder;
					exploder.explodeMatch(dt);
				}
				break;
			}
			case 6: {
				List<BoardElement> list0 = board.controller.getElementsOfClass(CompassElement.class);
				ArrayList<CompassElement> list = new ArrayList<>();
				for (BoardElement elm : list0) {
					list.add((CompassElement) elm);
				}
				if (list.size() > 0) {
					for (CompassElement elm : list) {
						CompassView view = (CompassView) elm.effect;
						// The animation follows the direction before the turn. For example, top
						// plays moveRight and then loops right, matching the new direction set
						// below.
						Direction dir = ((CompassElement) view.owner).direction;
						String actName = "left";
						String stAnimName = "left";
						if (dir == Direction.top) {
							actName = "moveRight";
							stAnimName = "right";
						} else if (dir == Direction.bottom) {
							actName = "moveLeft";
							stAnimName = "left";
						} else if (dir == Direction.left) {
							actName = "moveUp";
							stAnimName = "up";
						} else if (dir == Direction.right) {
							actName = "moveDown";
							stAnimName = "down";
						}
						ActorView actorView = view.actorView;
						actorView.skeleton.setToSetupPose();
						actorView.animationState.setAnimation(0, actName, false);
						view.actorView.addAnimation(0, stAnimName, true, 0);
						// Compasses turn a quarter clockwise each time: top, right, bottom, left,
						// then back to top. A direction outside these four stays unchanged.
						if (elm.direction == Direction.top) {
							elm.direction = Direction.right;
						} else if (elm.direction == Direction.right) {
							elm.direction = Direction.bottom;
						} else if (elm.direction == Direction.bottom) {
							elm.direction = Direction.left;
						} else if (elm.direction == Direction.left) {
							elm.direction = Direction.top;
						}
					}
				}
				callback.proceed(info);
				break;
			}
			case 7:{
				LogUtil.debug(EffectStep.class.getName());
				// When the board is over, the active screen is reloaded and the callback is not
				// called.
				if(board.over){
					game.context.getActiveScreen().reload();
					break;
				}
				// The callback runs and the board is marked ready only when the board is not
				// settling and checkJudgeResult returns false. Otherwise the branch ends without
				// proceeding.
				if(!board.settling && !game.checkJudgeResult()){
					board.ready=true;
					callback.proceed(info);
				}
				break;
			}
			case 8:{
				LogUtil.debug(EffectStep.class.getName());
				HelpController helpController = (HelpController)game.helpController;
				HelpContainer helpContainer = helpController.board.helpContainer;
				if(helpContainer != null){
					// While the help container has positions left, the next one is shown and
					// setParallel2 is switched off. When it runs out, the help is finished, the
					// container and target points are dropped, and setParallel2 is switched back
					// on.
					if(helpContainer.hasNext()){
						Pos nextPos = helpContainer.showNext();
						helpController.setHelpPositions(new Pos[]{nextPos});
						helpController.board.setParallel2(false);
					}else{
						helpContainer.finishHelp();
						helpController.board.helpContainer = null;
						helpController.board.targetPoints = null;
						helpController.board.setParallel2(true);
					}
				}
				callback.proceed(info);
				break;
			}
			case 9:{
				board.controller.updateMatchGroups();
				callback.proceed(info);
				break;
			}
			case 10:{
				// Double-colour blocks with no pending positions left are cleared. The callback
				// runs whether or not any were found.
				List<BoardElement> list = getEmptyBlocks();
				if(list.size() > 0) {
					for(BoardElement elm : list){
						elm.clearCell();
					}
				}
				callback.proceed(info);
				break;
			}
			case 11: {
				List<BoardElement> list = getPairedElements();
				if(list.size() > 0) {
					// Each barrier group found is exploded without animation. The callback runs
					// here only when no group qualifies.
					MatchEffect dt = board.addExplodeInfo(null, list, true);
					dt.animate = false;
					ElementExploder exploder = (ElementExploder) game.exploder;
					exploder.explodeMatch(dt);
				}else {
					callback.proceed(info);
				}
				break;
			}
			case 12: {
				for(MatchEffect effect : board.pendingExplodes){
					LogUtil.info(">>>>>>>>>>>>>>>>>>>>scroe=" + effect.score + ",information=" + effect);
				}
				callback.proceed(info);
				break;
			}
			case 13: {
				JudgeResult r = GameUtils.judgeResult(board.levelInfo);
				// A success or reward result locks the board. Other results leave the locked flag
				// as it is.
				if(r == JudgeResult.success || r == JudgeResult.reward){
					board.locked = true;
				}
				callback.proceed(info);
				break;
			}
			default:
                LogUtil.debug(EffectStep.class.getName());
                // This branch casts the board to PKLevelState. The modulo needs playerLives to be
                // non-zero. Example: with playerLives 3, the PK controller refreshes at totalMoves
                // 3, 6, 9 and so on. Zero moves never triggers a refresh.
                PKLevelState level = (PKLevelState)board;
                if(level.totalMoves > 0){
                    if(level.totalMoves % level.playerLives==0) {
                        PKLevelController controller=(PKLevelController)game.context.getPkController();
                        controller.refresh();
                    }
                }
                callback.proceed(info);
                break;
		}
    }
    
	/**
	 * Each rabbit with a hat directly above it adds the rabbit and then the hat, so the list
	 * length is always even.
	 */
	public List<BoardElement> getMatchedPairs() {
		ArrayList<BoardElement> list = new ArrayList<>();
		ArrayList<BoardElement> rabbits = (ArrayList) board.controller.getElementsOfClass(RabbitElement.class);
		if (rabbits.size() > 0) {
			for (BoardElement rabbit : rabbits) {
				BoardElement hat = getHatAbove(rabbit);
				if (hat != null) {
					list.add(rabbit);
					list.add(hat);
				}
			}
		}
		return list;
	}

	public List<BoardElement> getEmptyBlocks() {
		ArrayList<BoardElement> list = new ArrayList<>();
		for (int j = board.minY; j < board.maxY; j++) {
			for (int i = board.minX; i < board.maxX; i++) {
				BoardElement elm = board.getCellAt(i, j);
				if (elm != null && elm instanceof DoubleColorElement) {
					// Only DoubleColorElement cells whose pendingPositions list is empty are
					// collected, scanning the same half-open cell range as the plant branch.
					if(((DoubleColorElement)elm).pendingPositions.isEmpty()) {
						list.add(elm);
					}
				}
			}
		}
		return list;
	}
	
	public List<BoardElement> getPairedElements(){
		ArrayList<BoardElement> list = new ArrayList<>();
		// Each barrier is grouped by its GroupTile groupId, keeping the controller's order within
		// a group.
		List<BoardElement> rows = board.controller.getElementsOfClass(BarrierElement3.class);
		Map<String, List<BarrierElement3>> grouped = new HashMap<String, List<BarrierElement3>>();
		for(BoardElement elm : rows) {
			GroupTile tst = (GroupTile) elm;
			List<BarrierElement3> cols = grouped.get(tst.groupId);
			if(cols == null) {
				cols = new ArrayList<BarrierElement3>();
				grouped.put(tst.groupId, cols);
			}
			cols.add((BarrierElement3)elm);
		}
		Iterator<String> itr = grouped.keySet().iterator();
		while(itr.hasNext()) {
			String key = itr.next();
			List<BarrierElement3> cols = grouped.get(key);
			// When any member of a group is ready, the whole group is marked exploding and
			// returned. Groups with no ready member are left untouched.
			if(anyReady(cols)) {
				for(BarrierElement3 elm : cols) {
					if(!list.contains(elm)) {
						elm.state.exploding = true;
						list.add(elm);
					}
				}
			}
		}
		return list;
	}

	public List<HardPlantBaseElement> findGroupContaining(List<List<HardPlantBaseElement>> groups, HardPlantBaseElement target) {
		for (List<HardPlantBaseElement> g : groups) {
			// The first group in list order that holds the target is returned, or null if none
			// does.
			if (g.contains(target)) return g;
		}
		return null;
	}

	/**
	 * Builds one chain list per HardPlantElement, holding the plant
	 * followed by the leaves that continue in its direction.
	 */
	public List<List<HardPlantBaseElement>> buildChainGroups() {
		// A leaf that does not lie on any plant's direction path belongs to no group. Such a leaf
		// is never expanded.
		List<List<HardPlantBaseElement>> groups = new ArrayList<List<HardPlantBaseElement>>();
		List<BoardElement> base = board.controller.getElementsOfClass(HardPlantElement.class);
		if (base.size() == 0) return groups;
		for (BoardElement elm : base) {
			HardPlantElement plant = (HardPlantElement) elm;
			List<HardPlantBaseElement> chain = new ArrayList<HardPlantBaseElement>();
			chain.add(plant);
			BoardElement next = plant.getNeighbor(plant.direction);
			while (next != null && next instanceof HardPlantLeafElement) {
				HardPlantLeafElement leaf = (HardPlantLeafElement) next;
				chain.add(leaf);
				next = leaf.getNeighbor(leaf.direction);
			}
			groups.add(chain);
		}
		return groups;
	}

	public List<HardPlantBaseElement> expandChains(List<HardPlantBaseElement> tips) {
		List<HardPlantBaseElement> result = new ArrayList<HardPlantBaseElement>();
		List<List<HardPlantBaseElement>> groups = buildChainGroups();
		for (HardPlantBaseElement tip : tips) {
			List<HardPlantBaseElement> g = findGroupContaining(groups, tip);
			if (g != null) {
				// Members are added in chain order and duplicates are skipped, so two tips from
				// the same chain add that chain once.
				for (HardPlantBaseElement p : g) {
					if (!result.contains(p)) {
						result.add(p);
					}
				}
			}
		}
		return result;
	}
		
	public boolean anyReady(List<BarrierElement3> cols) {
		for (BarrierElement3 col : cols){
			// A variant of 0 or below counts as ready. An empty list returns false.
			if (col.variant <= 0) {
				return true;
			}
		}
		return false;
	}
	
}
