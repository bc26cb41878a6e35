package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import java.util.ArrayList;
import java.util.List;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.BaseElement;
import element.actors.ClearAnimatingRunnable;
import element.actors.ElementActor;

/**
 * A boss over 2 by 2 cells that absorbs the elements matched beside it. remainingCount is what is
 * left to absorb; displayCount, which the view shows, follows it as the flights arrive. Once it is
 * 0 and the boss has landed, the boss and its contents are cleared.
 */
public abstract class FallingItem extends DelegatingElement {
	/** The view, as an ElementActor. */
	public BaseElement element;
	public int remainingCount;
	public int displayCount;
	public boolean landed = true;
	public List<BoardElement> contents = new ArrayList<>();

	public FallingItem(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
		// The count comes from the numbers layer, or else from the level's bossBeatTimes.
		String count = level.levelData.getLayerValue(row, col, "numbers");
		// Integer.parseInt throws NumberFormatException if the numbers layer holds text that is
		// not a number.
		remainingCount = count != null ? Integer.parseInt(count) : level.levelData.getBossBeatTimes();
		// Both counts start equal; displayCount then trails remainingCount while the flights are
		// under way.
		displayCount = remainingCount;
	}

	/**
	 * Copies the counts and state of this boss onto a copy.
	 */
	public void copyCountsTo(FallingItem copy) {
		copy.remainingCount = remainingCount;
		copy.displayCount = displayCount;
		copy.landed = landed;
		// contents is shared with the copy, not cloned, so both see the same absorbed elements.
		copy.contents = contents;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public boolean canBeSwapped() {
		return false;
	}

	/**
	 * Plays the beat animation while the absorbed elements fly in.
	 */
	public void onAbsorb() {
		// The beat plays on the target's view, so a hit on any cell of the 2 by 2 animates the one
		// boss. The cast throws if the target is not a FallingItem.
		ElementActor actor = (ElementActor) ((FallingItem) getTarget()).element;
		// Set before the beat starts; the runnable passed with beat runs when it ends.
		actor.animating = true;
		actor.spine.setAnimationWithCallback("beat", false, new ClearAnimatingRunnable(actor));
		// Queued on track 0 after beat with no delay, so the boss falls back to a looping idle.
		actor.spine.addAnimation(0, "idle", true, 0f);
	}
}
