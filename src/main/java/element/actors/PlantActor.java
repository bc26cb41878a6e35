/*
 * Builds the plant's Spine view, resets the skeleton to its setup pose, and loops idleUp on track
 * 0 at the default speed.
 */
package element.actors;

import app.level.BoardElement;
import ixritix.ActorView;

import cn.lorrolix.frame.GameHolder;

public class PlantActor extends ElementView{

    public PlantActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        actorView= new ActorView("game/elePlant", GameHolder.get().skeletonRenderer);
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idleUp",true);
    }


}
