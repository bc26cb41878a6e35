/*
 * Spine view for a plant leaf. initSpine gives it one of three leaf skins at random, then loops an
 * idle animation that faces the leaf's direction.
 */
package element.actors;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.Direction;

import app.level.BoardElement;
import com.badlogic.gdx.utils.Array;
import game.element.PlantLeaf;
import ixritix.ActorView;

public class PlantLeafElement extends ElementView {

	public PlantLeafElement(BoardElement owner) {
		super(owner);
	}

	@Override
	public void initSpine() {
		this.actorView = new ActorView("game/elePlantLeaf", GameHolder.get().skeletonRenderer);

		Array<String> skins = new Array<String>();
		skins.add("leaf1");
		skins.add("leaf2");
		skins.add("leaf3");
		// The skin is drawn at random on each initSpine call, so neighboring leaves can look
		// different.
		String skin = skins.random();
		this.actorView.setSkin(skin);

		Direction direction = ((PlantLeaf) owner).direction;
		String animation = null;
		if (direction == Direction.left) {
			animation = "idleLeft";
		} else if (direction == Direction.right) {
			animation = "idleRight";
		} else if (direction == Direction.bottom) {
			animation = "idleDown";
		} else {
			animation = "idleUp";
		}
		this.actorView.skeleton.setToSetupPose();
		this.actorView.animationState.setAnimation(0, animation, true);
	}

}
