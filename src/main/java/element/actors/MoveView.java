/*
 * Spine view for a devourer board element that loops idle2 when the devourer's stage is 2 and idle
 * for any other stage.
 */
package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import game.element.DevourerElement;
import ixritix.ActorView;

public class MoveView extends ElementView{
    public MoveView(BoardElement owner) {
        super(owner);
    }

    @Override
    public void initSpine() {
        this.actorView = new ActorView("game/eleDevourer", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);

        DevourerElement devourer = (DevourerElement) owner;
        
        // Stage is read only once, at creation; nothing in this class switches the animation when
        // the stage changes later.
        String actName = devourer.stage == 2 ? "idle2" : "idle";
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, actName, true);
    }

}
