/*
 * Spine view for a compass board element whose looping animation shows the compass's direction.
 */
package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.Direction;
import game.element.CompassElement;
import ixritix.ActorView;

/**
 * 罗盘元素视图
 *
 */
public class CompassView extends ElementView {

    public CompassView(BoardElement owner) {
        super(owner);
    }

    @Override
    public void initSpine() {
        actorView = new ActorView("game/eleCompass", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);

        CompassElement compass = (CompassElement) owner;
        Direction direction = compass.direction;
        // Top maps to up and bottom to down; left and right keep their names; any other direction,
        // including null, falls back to left.
        String state = "left";
        if (direction == Direction.top) {
            state = "up";
        } else if (direction == Direction.bottom) {
            state = "down";
        } else if (direction == Direction.left) {
            state = "left";
        } else if (direction == Direction.right) {
            state = "right";
        }
        // The chosen name is played as a looping animation on track 0 after resetting to the setup
        // pose.
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, state, true);
    }

}
