/*
 * Models a nest cell whose birds hatch one type at a time and are then collected toward the chick
 * target. The constructor fills nestTypes for the five- or four-bird variant. finishAction and
 * resolveWithMatch move types from the nest into hatchedTypes, remove their actors and spawn
 * feather particles. playCollect turns hatchedTypes into featherPositions, createActor takes one
 * hatched type per call, and getWorldPosition takes one feather offset per call. Nest types and
 * capacity are read and written on getTarget(), so a wrapping element acts on the wrapped nest.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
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
import element.actors.BirdNestActor;
import element.actors.BirdNestRefreshTask;

public class BirdNestElement extends DelegatingElement {
	/**
	 * Offsets within the nest for each bird type. playExplodeEffect maps them from nest space to
	 * stage space, and getWorldPosition adds them to the cell origin. Only eleA to eleE have
	 * entries.
	 */
	public static Map<ElementType, Vector2> nestOffsets = new HashMap();
	/**
	 * Bird types still in the nest, in insertion order A, B, C, D, E. finishAction hatches from
	 * the front when it finds no matched type.
	 */
	public List<ElementType> nestTypes = new ArrayList();
	/**
	 * Types hatched but not yet used up. createActor removes them from the front, and
	 * getMatchCount clears the list.
	 */
	public List<ElementType> hatchedTypes = new ArrayList();
	/**
	 * Birds left to collect. collectOne lowers it by state.count, and refreshState caps
	 * state.count at it.
	 */
	public int capacity = 5;
	/**
	 * Queue filled by playCollect and emptied front-first by getWorldPosition.
	 */
	public List<Vector2> featherPositions = new ArrayList();

	static {
		nestOffsets.put(ElementType.eleA, new Vector2(45.0F,60.0F));
		nestOffsets.put(ElementType.eleB, new Vector2(46.0F,132.0F));
		nestOffsets.put(ElementType.eleC, new Vector2(106.0F,60.0F));
		nestOffsets.put(ElementType.eleD, new Vector2(106.0F,132.0F));
		nestOffsets.put(ElementType.eleE, new Vector2(76.0F,102.0F));
	}

	public BirdNestElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
		// Other variants keep an empty list and the default capacity of 5.
		if (this.elementType == ElementType.birdNest5) {
			this.nestTypes.add(ElementType.eleA);
			this.nestTypes.add(ElementType.eleB);
			this.nestTypes.add(ElementType.eleC);
			this.nestTypes.add(ElementType.eleD);
			this.nestTypes.add(ElementType.eleE);
			this.capacity = 5;
		} else if (this.elementType == ElementType.birdNest4) {
			this.nestTypes.add(ElementType.eleA);
			this.nestTypes.add(ElementType.eleB);
			this.nestTypes.add(ElementType.eleC);
			this.nestTypes.add(ElementType.eleD);
			this.capacity = 4;
		}

	}

	public BoardElement copy() {
		// The copy's lists are rebuilt by the constructor from elementType rather than taken from
		// this element; copyStateTo then carries the shared state.
		BirdNestElement copy = new BirdNestElement(this.posX, this.posY, this.elementType, this.board);
		BoardElement.copyStateTo(this, copy);
		return copy;
	}

	public boolean canBeHit() {
		return false;
	}

	public boolean isBlocking() {
		return true;
	}

	public boolean isFree() {
		return false;
	}

	/**
	 * Swaps only with an element whose type is still in the target nest. For example, once eleA
	 * has hatched, an eleA element can no longer swap here.
	 */
	public boolean isSwappable(BoardElement other) {
		return this.getNestTypes().contains(other.getElementType());
	}

	public boolean isMatchable() {
		return false;
	}

	public void onTouch() {
		SoundManager.playSound("game/sound.touch.bird");
		BirdNestActor actor = (BirdNestActor)this.getTarget().effect;
		((SpineActor)actor.nestGroup.findActor("bg")).setAnimation("collect", false);
		// Birds already removed by removeActors are not found and are skipped. Each remaining bird
		// plays touch, then one random idle clip after a random 0.5 to 1.0 second delay, with
		// BirdNestRefreshTask as the callback.
		for (String name : Arrays.asList("A", "B", "C", "D", "E")) {
			SpineActor bird = (SpineActor)actor.nestGroup.findActor(name);
			if (bird != null) {
				Array<String> animations = new Array<>();
				animations.add("idle");
				animations.add("idle2");
				animations.add("idle3");
				// A 0.2 second default mix blends touch into the queued idle.
				bird.animationState.getData().setDefaultMix(0.2F);
				bird.setAnimation("touch", false);
				bird.addAnimationWithCallback(0, animations.random(), false, MathUtils.random(0.5F, 1.0F), new BirdNestRefreshTask(actor, bird));
			}
		}
	}

	public void playCollect() {
		// Rebuilt on each call so the feather offsets follow the current hatchedTypes order.
		this.featherPositions.clear();
		if (this.hatchedTypes.size() > 0) {
			Iterator iter = this.hatchedTypes.iterator();

			while(iter.hasNext()) {
				ElementType type = (ElementType)iter.next();
				this.featherPositions.add(nestOffsets.get(type));
			}
		}

		if (this.state.count > 0) {

			// Schedules one super.playCollect per collected bird on the board group, 0.1 seconds
			// apart: a count of 3 runs them at 0, 0.1 and 0.2 seconds. Nothing is scheduled when
			// the count is zero.
			for(int i = 0; i < this.state.count; ++i) {
				((Group)this.board).addAction(Actions.delay(0.1F * (float)i, Actions.run(() -> {					 super.playCollect();
				})));
			}
		}

	}

	public void playExplodeEffect() {
		BirdNestElement nest = (BirdNestElement)this.getTarget();
		if (this.hatchedTypes.size() > 0) {
			Iterator iter = this.hatchedTypes.iterator();

			while(iter.hasNext()) {
				ElementType type = (ElementType)iter.next();
				// eleA, and any type without its own case, uses the A particle.
				String effectName = "featherAExplode";
				switch(type) {
				case eleB:
					effectName = "featherBExplode";
					break;
				case eleC:
					effectName = "featherCExplode";
					break;
				case eleD:
					effectName = "featherDExplode";
					break;
				case eleE:
					effectName = "featherEExplode";
					break;
				case eleF:
					effectName = "featherFExplode";
				}

				Vector2 offset = nestOffsets.get(type);
				// Copies the shared static offset because localToStageCoordinates writes its
				// result into the vector it is given. The offset is taken in the nest's local
				// space.
				Vector2 stagePos = nest.localToStageCoordinates(new Vector2(offset));
				StageUtil.addParticleToStage(effectName, stagePos.x, stagePos.y, ((Group)this.board).getStage());			}
		}

	}

	public void playExplodeSound() {	}
	public final List<ElementType> getNestTypes() {
		// Returns the target's live list, so callers that remove from it change the nest itself.
		BirdNestElement nest = (BirdNestElement)this.getTarget();
		return nest.nestTypes;
	}

	/**
	 * Detaches from nestGroup each child named by a type's code. Null types and children already
	 * removed are skipped, so passing types removed earlier has no further effect.
	 */
	public final void removeActors(List<ElementType> types) {
		BirdNestActor actor = (BirdNestActor)this.effect;
		Iterator iter = types.iterator();

		while(iter.hasNext()) {
			ElementType type = (ElementType)iter.next();
			if (type != null) {
				Actor child = actor.nestGroup.findActor(type.code);
				if (child != null) {
					child.remove();
				}
			}
		}

	}

	/**
	 * When grouped (groupId above zero), hatches every remaining type at once. Actors are removed
	 * and the types are copied into hatchedTypes before the list is cleared, because both steps
	 * read that list.
	 */
	public void resolveWithMatch() {		BirdNestElement nest = (BirdNestElement)getTarget();
		if (this.groupId > 0) {
			nest.removeActors(nest.nestTypes);
			this.hatchedTypes.addAll(nest.nestTypes);
			nest.nestTypes.clear();
			this.playExplodeEffect();
		}

	}

	public void finishAction() {
		if (this.groupId > 0) {
			BirdNestElement nest = (BirdNestElement)this.getTarget();
			ElementType matched = null;
			// With an empty nest nothing hatches, but feathers for types hatched earlier still
			// play.
			if (nest.getNestTypes().size() > 0) {

				// prefer a nest type that was matched by a plain element in this group
				ElementType hatched;
				if (this.state.elements.size() > 0) {
					Iterator iter = this.state.elements.iterator();
					while(iter.hasNext()) {
						BoardElement other=(BoardElement) iter.next();
						 if (other instanceof CollectibleElement  && nest.nestTypes.contains(other.elementType)) {
							 nest.nestTypes.remove(other.elementType);
							 matched =other.elementType;
								break;
							}
					}
				}

				 // The fallback takes the first remaining type, so a fresh birdNest5 hatches eleA,
				 // then eleB. With a match, nest [A, B, C] and a CollectibleElement of type C in
				 // the group hatches C and leaves [A, B].
				 if (matched == null) {
					hatched = (ElementType)nest.getNestTypes().remove(0);
				} else {
					hatched = matched;
				}

				this.hatchedTypes.add(hatched);
				// Passes all hatched types, not only the new one; the earlier ones are already
				// detached and are skipped.
				nest.removeActors(this.hatchedTypes);
			}

			this.playExplodeEffect();
		}

	}

	public Actor createActor() {
		SpineActor sp=new SpineActor("game/eleBirds");
		String skin;
		// Each call uses up one hatched type, so successive actors take successive types. With
		// none left, or with an unlisted type, the spine keeps its default skin.
		if (this.hatchedTypes.size() > 0) {
			ElementType type = this.hatchedTypes.remove(0);
			switch (type) {
				case eleA:
					skin = "A";
					break;
				case eleB:
					skin = "B";
					break;
				case eleC:
					skin = "C";
					break;
				case eleD:
					skin = "D";
					break;
				case eleE:
					skin = "E";
					break;
				case eleF:
					skin = "F";
					break;
				default:
					skin = null;
					break;
			}
		} else {
			skin = null;
		}
		sp.setAnimation("collect", false);
		if (skin != null) {
			sp.setSkin(skin);
		}
		return sp;
	}

	public Flyer createAnimation() {
		return new SpineFlyEffect();
	}

	public Vector2 getWorldPosition() {
		 // The start point is the target cell's stage origin plus the next queued feather offset,
		 // which is removed from the queue. Once the queue is empty, only the origin is returned.
		 Vector2 pos=((GameScreen2)this.board).getCellOriginOnStage(this.getTarget().posX, this.getTarget().posY);
		if (this.featherPositions.size() > 0) {
			pos.add(this.featherPositions.remove(0));
		}

		return pos;
	}

	public String getSoundPath() {
		return "game/sound.touch.bird";
	}

	public String getTargetCode() {
		return TargetType.chick.code;
	}

	public void collectOne() {
		BirdNestElement nest = (BirdNestElement)this.getTarget();
		// For example, capacity 5 and count 2 leave 3, and then 2 are collected.
		nest.capacity -= this.state.count;
		this.collect(this.state.count);
	}

	public void createEffect() {
		this.effect = new BirdNestActor(this);
	}

	public int getMatchCount() {
		BirdNestElement nest = (BirdNestElement)this.getTarget();
		// processedBirds makes only the first call per nest in a level return the board's chick
		// count; later calls return 0. The first call also empties hatchedTypes.
		if (this.level.processedBirds.contains(nest)) {
			return 0;
		} else {
			this.level.processedBirds.add(nest);
			this.hatchedTypes.clear();
			return ((GameScreen2)this.board).context.getBoardController().countElements(TargetType.chick.code);
		}
	}

	public void refreshState() {
		BirdNestElement nest = (BirdNestElement)this.getTarget();
		// An active nest takes its whole remaining capacity, otherwise the count is one. The clamp
		// then keeps the count at or below capacity, so capacity 0 gives count 0 even when
		// inactive.
		if (this.state.active) {
			this.state.count = nest.capacity;
		} else {
			this.state.count = 1;
		}

		if (this.state.count > nest.capacity) {
			this.state.count = nest.capacity;
		}

		super.refreshState();
	}

	
	public void clearCell() {
		// The cell is emptied first. An active nest then plays its explode clip and shrinks to
		// zero over 2 seconds before removing itself; otherwise it is removed at once.
		this.level.putCell(this.posX, this.posY, null);
		if (this.isActive) {
			BirdNestActor actor = (BirdNestActor)this.effect;
			((SpineActor)actor.nestGroup.findActor("bg")).setAnimation("explode", false);
			this.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 2.0F), Actions.removeActor()));
		} else {
			this.remove();
		}

	}
}
