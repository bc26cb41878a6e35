/*
 * Builds the hard plant's Spine view, resets it to its setup pose, and loops idleUp on track 0 at
 * the default time scale.
 */
package element.actors;

import app.level.BoardElement;
import ixritix.ActorView;

import cn.lorrolix.frame.GameHolder;

public class HardPlantActor extends ElementView  {

    public HardPlantActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        actorView= new ActorView("game/eleHardPlant", GameHolder.get().skeletonRenderer);
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idleUp",true);
    }
}
