/*
 * Draws a boss cell: a looping idle spine centred on the owning cell and, while the boss element's
 * displayCount is positive, a count label at the cell's lower right. The spine and the label are
 * placed again on every draw, so they follow the cell wherever it is drawn.
 */
package element.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;

import app.level.BoardElement;
import app.guide.util.GameUtils;
import app.ui.SpineActor;

/**
 * 大怪物
 */
public class BossView extends BaseElement {
	public game.element.BossElement bossAnimal;
	public SpineActor animation;
	public Label numLabel;

	public BossView(BoardElement elementCell) {
		super(elementCell);

		// The owner must be a game.element.BossElement, or this cast throws.
		bossAnimal = (game.element.BossElement) elementCell;

		animation = new SpineActor("game/eleBoss", 0.5f);
		animation.setAnimation("idle", true);
		
		// Shares one label found by name, so every instance resets its text and position before
		// drawing it.
		numLabel = GameUtils.findActorOfType("littleBossElementNumLabel", FntLabel.class);
	}

	@Override
	public void drawElement(Batch batch, float parentAlpha) {
		// The owner's centre is read on each draw, so the spine follows the cell with no listener
		// to keep in step.
		animation.setPosition(owner.getX(Align.center), owner.getY(Align.center));
		animation.draw(batch, parentAlpha);

		int displayCount = bossAnimal.displayCount;
		// The count badge is hidden at zero or below.
		if (displayCount > 0) {
			numLabel.setText(displayCount);
			// Right-aligns the label inside the cell, 5 units above its bottom edge.
			numLabel.setPosition(owner.getX(Align.right) - numLabel.getWidth(), owner.getY() + 5);
			numLabel.draw(batch, parentAlpha);
		}
	}

}
