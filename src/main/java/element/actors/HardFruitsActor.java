/*
 * Shows the hard-fruits element as a Spine view that loops idle9 at a fifth of normal speed. The
 * view is drawn only while the element reports itself visible. The center is a fixed offset from
 * the owner's origin.
 */
package element.actors;

import app.level.BoardElement;
import ixritix.ActorView;
import game.element.HardFruitsElement;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.graphics.g2d.Batch;

public class HardFruitsActor extends ElementView  {
    public HardFruitsElement hardData;
    public HardFruitsActor(BoardElement element) {
        super(element);
        hardData= (HardFruitsElement) element;
    }
    @Override
    public void draw2(Batch batch, float parentAlpha) {
        if(hardData.isVisible()){
            super.draw2(batch, parentAlpha);
        }
    }
    @Override
    public float getCenterX() {
        // The offsets of 76 horizontally and 82 vertically are taken from the owner's position and
        // ignore this actor's own position and scale.
        return owner.getX() + 76;
    }
    @Override
    public float getCenterY() {
        return owner.getY() + 82;
    }

    @Override
    public void initSpine() {
        actorView= new ActorView("game/eleHardFruits", GameHolder.get().skeletonRenderer);
        actorView.animationState.setTimeScale(0.2f);
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idle9",true);
    }
}
