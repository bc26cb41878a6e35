package element.actors;

import app.level.BoardElement;
import app.ui.actor.ActorView;

import cn.lorrolix.frame.GameHolder;

/**
 * Spine view of a plant element, always idling in the up pose.
 */
public class PlantActor extends ElementView{

    public PlantActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        view= new ActorView("game/elePlant", GameHolder.get().skeletonRenderer);
        // Resets the skeleton before the first animation so no leftover pose shows.
        view.skeleton.setToSetupPose();
        view.animationState.setAnimation(0, "idleUp",true);
    }


}
