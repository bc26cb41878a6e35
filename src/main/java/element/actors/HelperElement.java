/*
 * Spine view for the helper board element: loads its skeleton, sets a 0.2 second default mix,
 * resets to the setup pose and loops the idle animation on track 0.
 */
package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * 小黄人元素
 *
 */
public class HelperElement extends ElementView {

    public HelperElement(BoardElement owner) {
        super(owner);
    }

    @Override
    public void initSpine() {
        actorView = new ActorView("game/eleHelper", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idle", true);
    }

}
