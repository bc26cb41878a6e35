/*
 * Spine view for a coke machine board element, skinned by its element type code and looping the
 * idle5 animation; drawing is skipped while the machine model is not visible.
 */
package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import com.badlogic.gdx.graphics.g2d.Batch;
import game.element.CokeMachine;
import ixritix.ActorView;

public class CokeMachineView extends ElementView {

    public CokeMachine cokeMachine;
    public CokeMachineView(BoardElement owner) {
        super(owner);
        // Assigned only after super returns, so initSpine, which runs inside it, casts owner
        // itself instead of using this field.
        cokeMachine = (CokeMachine) owner;
    }

    @Override
    public void draw2(Batch batch, float parentAlpha) {
        if(cokeMachine.isVisible()) {
            super.draw2(batch, parentAlpha);
        }
    }

    /**
     * The skeleton is placed at fixed offsets of 114 and 82 from the owner's position, not at half
     * the owner's size as in the base view.
     */
    @Override
    public float getCenterX() {
        return owner.getX()+114;
    }

    @Override
    public float getCenterY() {
        return owner.getY()+82;
    }

    @Override
    public void initSpine() {
        actorView = new ActorView("game/eleCokeMachine", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idle5", true);
        actorView.setSkin(((CokeMachine) owner).getElementType().code);
    }

}
