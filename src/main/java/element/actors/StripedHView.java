/*
 * Spine view for the horizontal striped special element: loads the eleHV skeleton, sets a 0.2
 * second default mix, resets to the setup pose and loops idleH on track 0.
 */
package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * 横向双爆特效
 *
 */
public class StripedHView extends ElementView {
    public StripedHView(BoardElement owner) {
        super(owner);
    }

    @Override
    public void initSpine() {
        this.actorView = new ActorView("game/eleHV", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idleH", true);
    }

}
