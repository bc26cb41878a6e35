package element.actors;

import app.level.BoardElement;
import app.ui.actor.ActorView;

import cn.lorrolix.frame.GameHolder;

/**
 * Bread machine view, looping idle at one fifth of normal speed.
 */
public class BreadMachineActor extends ElementView {

    public BreadMachineActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine() {
        view= new ActorView("game/eleBreadMachine", GameHolder.get().skeletonRenderer);
        view.config.timeScale=0.2f;
        // Resets the pose before setting the first animation.
        view.skeleton.setToSetupPose();
        view.animationState.setAnimation(0, "idle",true);
    }


}
