/*
 * Builds the bread machine's Spine view for its board element. The skeleton is reset to its setup
 * pose, and idle then loops on track 0 at a fifth of normal speed.
 */
package element.actors;

import app.level.BoardElement;
import ixritix.ActorView;

import cn.lorrolix.frame.GameHolder;

public class BreadMachineActor extends ElementView {

    public BreadMachineActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        actorView= new ActorView("game/eleBreadMachine", GameHolder.get().skeletonRenderer);
        actorView.animationState.setTimeScale(0.2f);
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idle",true);
    }


}
