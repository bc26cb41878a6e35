/*
 * Models a fruit cell holding up to ten fruits of one colour, collected toward the fruit target.
 * The constructor maps the fruit variant to a plain element type (matchType) and a skin letter.
 * getElementType reports that type, so swaps treat the cell as that colour. updateProgress queues
 * a start offset and a staggered delay for each collected fruit, and playCollect and
 * getWorldPosition take these front-first. collectOne lowers remainingCount, which selects the
 * touch and explode clips.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.ui.SpineActor;
import app.util.SoundManager;
import app.util.StageUtil;
import element.actors.FruitsElement;

public class FruitElement extends DelegatingElement {
	public ElementType matchType;
	public String colorCode="0";
	/**
	 * Fruits left. Clip names are built from this value, so 7 selects touch7 and idle7.
	 */
	public int remainingCount = 10;
	/**
	 * Keyed by fruit number, 1 to 10. updateProgress looks up remainingCount minus i for the i-th
	 * fruit collected.
	 */
	public static Map<Integer, Vector2> fruitOffsets = new HashMap();
	public List<Vector2> pendingPositions = new ArrayList();
	/**
	 * Per-fruit start delays queued by updateProgress and removed by playCollect.
	 */
	public List<Float> delays = new ArrayList();

	static {
		fruitOffsets.put(10, new Vector2(24.0F,22.0F));
		fruitOffsets.put(9, new Vector2(-20.0F,22.0F));
		fruitOffsets.put(8, new Vector2(16.0F,-2.0F));
		fruitOffsets.put(7, new Vector2(46.0F,-5.0F));
		fruitOffsets.put(6, new Vector2(-46.0F,-15.0F));
		fruitOffsets.put(5, new Vector2(-14.0F,0.0F));
		fruitOffsets.put(4, new Vector2(39.0F,-22.0F));
		fruitOffsets.put(3, new Vector2(-37.0F,-26.0F));
		fruitOffsets.put(2, new Vector2(20.0F,-32.0F));
		fruitOffsets.put(1, new Vector2(-11.0F,-32.0F));
	}


	public FruitElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
		if(this.elementType==ElementType.fruitA) {
			matchType=ElementType.eleA;
			colorCode="A";
		}else if(this.elementType==ElementType.fruitB) {
			matchType=ElementType.eleB;
			colorCode="B";
		}else if(this.elementType==ElementType.fruitC) {
			matchType=ElementType.eleC;
			colorCode="C";
		}else if(this.elementType==ElementType.fruitD) {
			matchType=ElementType.eleD;
			colorCode="D";
		}else if(this.elementType==ElementType.fruitE) {
			matchType=ElementType.eleE;
			colorCode="E";
		}else if(this.elementType==ElementType.fruitF) {
			matchType=ElementType.eleF;
			colorCode="F";
		}
	}

	public BoardElement copy() {
		FruitElement copy = new FruitElement(this.posX, this.posY, this.elementType, this.board);
		copy.remainingCount = this.remainingCount;
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	public boolean canBeHit() {
		return false;
	}

	public boolean isSwappable(BoardElement other) {
		FruitElement fruit = (FruitElement) this.getTarget();
		// With a matchType set, the cell swaps only with an element of the same reported type;
		// unmapped fruit variants swap with anything.
		if (fruit.matchType != null) {
			return this.getElementType() == other.getElementType();
		} else {
			return true;
		}
	}

	public void onTouch() {
		SoundManager.playSound("game/sound.element.nomatch");
		FruitsElement actor = (FruitsElement)this.getTarget().effect;
		// Counts outside 0 to 10 play no clip.
		if (actor.fruits.remainingCount >= 0 && actor.fruits.remainingCount <= 10) {
			String touchName = "touch" + actor.fruits.remainingCount;
			String idleName = "idle" + actor.fruits.remainingCount;
			actor.actorView.setAnimation(touchName, false);			actor.actorView.addAnimation(0, idleName, true, 0.0F);		}
	}

	public boolean isMatchable() {
		return false;
	}

	public boolean isFree() {
		return false;
	}

	public void playCollect() {
		for(int i = 0; i < this.state.count; ++i) {
			// Missing delays default to 0, so fruits beyond the queued ones fly at once.
			float delay = 0.0F;
			if (this.delays.size() > 0) {
				delay = this.delays.remove(0);
			}
			((Group)this.board).addAction(Actions.delay(delay, Actions.run(() -> {
				 super.playCollect();
			})));
		}

	}

	public void playExplodeEffect() {
	}

	public void playExplodeSound() {
	}

	public void resolveWithMatch() {
		this.finishAction();
	}

	public void finishAction() {
		FruitsElement actor = (FruitsElement)((FruitElement)this.getTarget()).effect;
		// The explode clip uses the count one higher: 6 remaining plays explode7, then loops
		// idle6. That is why only 0 to 9 are allowed.
		if (actor.fruits.remainingCount >= 0 && actor.fruits.remainingCount <= 9) {
			actor.actorView.setAnimation("explode" + (actor.fruits.remainingCount + 1), false);			actor.actorView.addAnimation(0, "idle" + actor.fruits.remainingCount, true, 0.0F);		}
	}

	public Actor createActor() {
		FruitElement fruit = (FruitElement)this.getTarget();
		SpineActor sp=new SpineActor("game/imgFruits");
		sp.setSkin(fruit.colorCode);
		sp.setAnimation("collect", false);		return sp;
	}

	public Flyer createAnimation() {
		return new SpineFlyEffect();
	}

	public Vector2 getWorldPosition() {
		 // Adds 76, 82 to the cell's stage origin, the same point clearCell uses for its
		 // explosion. A queued fruit offset is then added and removed from the queue.
		 Vector2 pos=((GameScreen2)this.board).getCellOriginOnStage(this.getTarget().posX, this.getTarget().posY).add(76.0F, 82.0F);
		if (this.pendingPositions.size() > 0) {
			pos.add(this.pendingPositions.remove(0));
		}

		return pos;
	}

	public ElementType getElementType() {
		FruitElement f= (FruitElement)this.getTarget();
		// matchType is read from the target, so a wrapper reports the wrapped fruit's colour.
		if(f.matchType!=null) {
			return f.matchType;
		}
		return this.elementType;
	}

	public String getTargetCode() {
		return TargetType.fruit.code;
	}

	public void collectOne() {
		FruitElement fruit = (FruitElement)this.getTarget();
		fruit.remainingCount -= this.state.count;
		this.collect(this.state.count);
	}

	public void updateProgress() {
		FruitElement fruit = (FruitElement)this.getTarget();
		// Only positions are reset; delays keep any entries that playCollect has not yet used.
		this.pendingPositions.clear();

		for(int i = 0; i < this.state.count; ++i) {
			// For example, remainingCount 10 and count 3 take keys 10, 9 and 8. Keys outside 1 to
			// 10 are skipped, which leaves fewer positions than delays.
			Vector2 offset = (Vector2)fruitOffsets.get(fruit.remainingCount - i);
			if (offset != null) {
				this.pendingPositions.add(offset);
			}

			// Delays build up per cell in level.cellDelays: three fruits from one cell start at 0,
			// 0.1 and 0.2 seconds, and later calls continue from the stored value.
			GridPoint2 cell = new GridPoint2(fruit.posX, fruit.posY);
			Float delay = (Float)this.level.cellDelays.get(cell);
			if (delay == null) {
				delay = 0.0F;
			}

			this.delays.add(delay);
			this.level.cellDelays.put(cell, delay + 0.1F);		}

	}

	public void createEffect() {
		this.effect = new FruitsElement(this);
	}

	public int getMatchCount() {
		// Returns the board's fruit count only while something is to be collected, otherwise 0.
		return this.state.count > 0 ? ((GameScreen2)this.board).context.getBoardController().countElements(TargetType.fruit.code) : 0;
	}

	public void refreshState() {
		FruitElement fruit = (FruitElement)this.getTarget();
		// An active cell takes every remaining fruit; an inactive one keeps its current count.
		// Both are capped at remainingCount.
		if (this.state.active) {
			this.state.count = fruit.remainingCount;
		}

		if (this.state.count > fruit.remainingCount) {
			this.state.count = fruit.remainingCount;
		}

		super.refreshState();
	}

	public void clearCell() {
		super.clearCell();
		// The explosion sound and spine play only for an active fruit.
		if (this.isActive) {
			SoundManager.playSound("game/sound.explode.barrier");
			Vector2 origin = ((GameScreen2)this.board).getCellOriginOnStage(this.posX, this.posY);
			StageUtil.addSpineToStage("game/eleFruits", 1.0F, this.colorCode, "explode1", origin.x + 76.0F, origin.y + 82.0F, this.board.getStage());
		}

	}
}
