package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

public class BubbleSpineHost extends ElementView{

    public BubbleSpineHost(BoardElement owner) {
        super(owner);
    }

    @Override
    public void createSkeleton() {
        // Runs from the ElementView constructor. Starts "idle" once, and nothing here changes it
        // later.
        skeleton = new ActorView("game/eleBubbleProducer", GameHolder.get().skeletonRenderer);
        skeleton.stateRender.d = 0.2f;
        skeleton.skeleton.d();
        skeleton.animationState.i(0, "idle", true);
    }

}
