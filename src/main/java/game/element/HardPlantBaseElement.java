package game.element;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;

import app.level.BoardElement;
import app.level.StageHolder;
import element.actors.ElementView;

/**
 * Base of the hard plant and its leaves: each piece points in a direction. A hit activates the
 * piece; the turn's step then walks the chain to its tip and clears it.
 */
public abstract class HardPlantBaseElement extends BoardElement {
	public Direction direction;
	/**
	 * Set by hit(); nothing in this class clears it again.
	 */
	public boolean activated;

	public HardPlantBaseElement(int row, int col, ElementType elementType, StageHolder board) {
		super(row, col, elementType, board);
	}

	@Override
	public void hit() {
		activated = true;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	/**
	 * Plays the touch animation for the piece's direction, then loops the matching idle.
	 */
	public void activate() {
		// Any direction other than bottom, left or right, null included, plays the Up animations.
		String suffix = direction == Direction.bottom ? "Down" : direction == Direction.left ? "Left"
				: direction == Direction.right ? "Right" : "Up";
		ElementView view = (ElementView) effect;
		// Reset first, so the touch starts from the setup pose and not from the bones of the last
		// idle.
		view.actorView.skeleton.setToSetupPose();
		view.actorView.animationState.setAnimation(0, "touch" + suffix, false);
		// Same track as the touch, with the idle of the same direction looped.
		view.actorView.playAnimation(0, "idle" + suffix, true, 0f);
	}
}
