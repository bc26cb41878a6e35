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
    public void createSkeleton() {
        this.skeleton = new ActorView("game/eleDevourer", GameHolder.get().skeletonRenderer);
        skeleton.stateRender.d = 0.2f;

        DevourerElement devourer = (DevourerElement) owner;
        
        // Stage 2 shows "idle2", and any other stage shows "idle". The stage is read only once, at
        // creation.
        String actName = devourer.stage == 2 ? "idle2" : "idle";
        skeleton.skeleton.d();
        skeleton.animationState.i(0, actName, true);
    }

}
