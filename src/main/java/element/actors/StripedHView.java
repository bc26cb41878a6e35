package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

/**
 * 横向双爆特效
 *
 */
public class StripedHView extends ElementView {
    public StripedHView(BoardElement owner) {
        super(owner);
    }

    @Override
    public void createSkeleton() {
        this.skeleton = new ActorView("game/eleHV", GameHolder.get().skeletonRenderer);
        skeleton.stateRender.d = 0.2f;
        skeleton.skeleton.d();
        // Uses "idleH" rather than "idle". Runs from the ElementView constructor.
        skeleton.animationState.i(0, "idleH", true);
    }

}
