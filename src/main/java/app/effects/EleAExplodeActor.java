/*
 * Role actor whose power drops a small bomb on the board. findTargets resets the hint context and
 * scores a small-bomb task for each cell the hint finder returns. After a shuffle and a sort, it
 * picks the first entry as the bomb cell and records that cell's stage center in explodePos. It
 * then marks that cell and the movable cells the small-bomb magic reaches, and returns them.
 * explodeAt plays the pop effect's explode animation and sound, and getExplodePosition returns the
 * stored center.
 */
package app.effects;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.level.BoardElement;
import app.level.MagicEffect;
import app.level.SpineActorFactory;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.board.MagicFactory;
import app.bridge.MultiTask;
import app.ui.SpineActor;
import app.util.SoundManager;
import match.hint.MatchContext;
import match.hint.HintFinder;

/**
 * 爆炸元素  小炸弹的 Actor
 */
public class EleAExplodeActor extends RoleActor {
	
	/** 世界、游戏画面参考。 */
	public EleAExplodeActor(int reloadMoveCount, StageHolder world) {
		// The role type is fixed to the eleA element code, and the second argument becomes the
		// role's target count.
		super(ElementType.eleA.code, reloadMoveCount, world);
	}
	
	/**
	 * Set by findTargets to the chosen cell's stage-space center. It stays at zero until a target
	 * has been found, and getExplodePosition returns this same instance.
	 */
	public Vector2 explodePos= new Vector2();
	
	/** 爆炸动画  */
	@Override
	public void explodeAt(Vector2 pos, SpineActor popObject) {
		// ExplodeFinishTask runs only after the one-shot explode animation completes, so the sound
		// starts with the animation, not when it ends.
		popObject.setAnimationWithCallback("explode", false, new ExplodeFinishTask(this,popObject));
		SoundManager.playSound("game/sound.explode.grid");
	}
	
	@Override
	public List<BoardElement> findTargets() {
		//重置提示上下文
		((MatchContext)((HintFinder)((GameScreen2)world).matchFinder).context).reset();
		//获取棋盘上空闲的元素
		List<BoardElement> practiceCells = ((HintFinder)((GameScreen2)world).matchFinder).findEmptyCells();
		//list
		List<TargetInfo> informationsList = new ArrayList<TargetInfo>();
		// Each candidate gets its own small-bomb task so the hint context can score it as if the
		// bomb were placed there.
		for(BoardElement e : practiceCells) {
			//目标信息
			TargetInfo info = new TargetInfo();
			MultiTask magicTask = new MultiTask(e, MagicType.smallBomb);
			info.task = magicTask;
			info.score = ((MatchContext)((HintFinder)((GameScreen2)world).matchFinder).context).computeScore(magicTask);
			informationsList.add(info);
		}
		
		// With no candidate cells there is no target, so the power has nothing to hit and null is
		// returned instead of an empty list.
		if(informationsList.isEmpty()) {
			return null;
		}
		
		// Collections.sort is stable, so shuffling first breaks ties between equal TargetInfo
		// entries at random instead of always picking the first cell the finder returned.
		Collections.shuffle(informationsList);
		Collections.sort(informationsList);
		
		//选定目标
		BoardElement targetCell = (BoardElement) informationsList.get(0).task.secondary;
		explodePos= ((GameScreen2)world).getCellCenterOnStage(targetCell.posX, targetCell.posY);
		
		MagicEffect effect = MagicFactory.createMagic(MagicType.smallBomb);
		// The small-bomb magic reports the grid positions it would affect around the chosen cell
		// on the current level.
		List<GridPoint2> findAffectedCells = effect.getAffectedCells(this.level.cells, targetCell, this.level);
			
		List<BoardElement> targetCells = new ArrayList<BoardElement>();
		targetCells.add(targetCell);
		// The chosen cell goes in first, and contains() keeps cells the magic reports twice from
		// being added twice.
		if(findAffectedCells!=null && findAffectedCells.size()>0) {
			for(GridPoint2 pos : findAffectedCells) {
				BoardElement e = this.level.getCellAt(pos.x, pos.y);
				if(e!=null && e.canMove()) {
					if(!targetCells.contains(e)) {
						targetCells.add(e);
					}
				}
			}
		}
			
		List<BoardElement> targets = new ArrayList<BoardElement>();
		for(BoardElement e : targetCells) {
			// The chosen cell is checked here as well. If it cannot move, it is left out and left
			// unmarked, so the result can be empty.
			if (!e.canMove()) continue;
			e.state.marked=true;
			e.state.exploding=true;
			targets.add(e);
		}
		return targets;
	}

	@Override
	public Vector2 getStagePosition() {
		// A fixed point in the actor's local space, converted to stage coordinates, where the pop
		// effect starts.
		return localToStageCoordinates(new Vector2(120, 400));
	}

	@Override
	public SpineActor createPopEffect() {
		// Builds the Spine pop object from "game/popObjectA", starting on its "idle" animation
		// without looping.
		return SpineActorFactory.createSpineActor("game/popObjectA", "idle", false);
	}
	
	@Override
	public Vector2 getExplodePosition() {
		return this.explodePos;
	}
}
