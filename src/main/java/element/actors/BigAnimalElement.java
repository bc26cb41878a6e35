/*
 * Spine-based view for a BigAnimal that draws only while the animal is visible. It reports its
 * center at 76 and 82 units from the owner's position, a full cell width and height. initSpine
 * loads the skeleton, loops the idle animation and applies the skin named by the animal's variant.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;

import app.level.BoardElement;
import game.element.BigAnimal;
import ixritix.ActorView;

import com.badlogic.gdx.graphics.g2d.Batch;

public class BigAnimalElement extends ElementView {
	public BigAnimal animal;

	public BigAnimalElement(BoardElement owner) {
		super(owner);
		animal = (BigAnimal) owner;
	}

	@Override
	public void draw2(Batch batch, float parentAlpha) {
		if (animal.isVisible()) {
			super.draw2(batch, parentAlpha);
		}
	}

	@Override
	public float getCenterX() {
		return owner.getX() + 76;
	}

	@Override
	public float getCenterY() {
		return owner.getY() + 82;
	}

	@Override
	public void initSpine() {
		actorView = new ActorView("game/eleBigAnimal", GameHolder.get().skeletonRenderer);
		actorView.stateData.setDefaultMix(0.2f);

		BigAnimal animal = (BigAnimal) owner;

		// Resetting to the setup pose first keeps bone state from an earlier animation out of the
		// new idle loop.
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, "idle", true);
		actorView.setSkin(animal.animalVariant);
	}
}
