/*
 * Holds the working state of one board element while an explosion is resolved, as public fields
 * that other code reads and writes directly. clear() puts every field back to its starting value,
 * so the same object can be reused for the element's next explosion.
 */
package app.match.model;

import app.level.BoardElement;
import app.level.MagicEffect;
import app.model.MatchEffect;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Per-explosion state of one board element; clear() resets it once the element is removed.
 */
public class ElementState {

	public MatchEffect effect;
	public int count;
	public int explodeDistance;
	public int hitCount;
	public GridPoint2 gatherTarget;
	public ElementType collectType;
	public ElementType matchType;
	/**
	 * The four collections are created once and never replaced. clear() empties them in place, so
	 * any reference taken to one of them stays valid and simply sees it empty.
	 */
	public Set<BoardElement> neighborSources = new HashSet<>();
	public Set<BoardElement> magicSources = new HashSet<>();
	public List<MagicEffect> magicEffects = new ArrayList<>();
	public List<BoardElement> elements = new ArrayList<>();
	public boolean spreadBlocked;
	public boolean matched;
	public boolean magicActive;
	public boolean flag;
	public boolean triggered;
	public boolean exploding;
	public boolean marked;
	public boolean busy;
	public boolean pinned;
	public boolean freed;
	public boolean matchable;
	public boolean active;
	public boolean released;

	/**
	 * Sets each scalar field back to zero, null or false in declaration order. A field added to
	 * this class must also be reset here, or its value carries over into the next use.
	 */
	public void clear() {
		effect = null;
		count = 0;
		explodeDistance = 0;
		hitCount = 0;
		gatherTarget = null;
		collectType = null;
		matchType = null;
		neighborSources.clear();
		magicSources.clear();
		magicEffects.clear();
		elements.clear();
		spreadBlocked = false;
		matched = false;
		magicActive = false;
		flag = false;
		triggered = false;
		exploding = false;
		marked = false;
		busy = false;
		pinned = false;
		freed = false;
		matchable = false;
		active = false;
		released = false;
	}
}
