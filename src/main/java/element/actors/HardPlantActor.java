package element.actors;

import app.level.BoardElement;
import app.ui.actor.ActorView;

import cn.lorrolix.frame.GameHolder;

/**
 * Hard plant view, always idling in the up pose.
 */
public class HardPlantActor extends ElementView  {

    public HardPlantActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        view= new ActorView("game/eleHardPlant", GameHolder.get().skeletonRenderer);
        view.skeleton.setToSetupPose();
        view.animationState.setAnimation(0, "idleUp",true);
    }
}
