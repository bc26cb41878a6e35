/*
 * Builds the spine view for a hive board element: loads the hive skeleton, picks a skin letter
 * from the hive's element type and loops the idle animation.
 */
package element.actors;

import app.level.BoardElement;
import cn.lorrolix.frame.GameHolder;
import game.element.Hive;
import ixritix.ActorView;

public class BeeView extends ElementView{
    public BeeView(BoardElement owner) {
        super(owner);
    }

    @Override
    public void initSpine() {
        this.actorView = new ActorView("game/eleHive", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);
        String skin = null;
        Hive hive = (Hive) owner;

        // A null element type, or any type other than eleA to eleF, leaves skin null, so no skin
        // is set.
        if (hive.getElementType() != null) {
            switch (hive.getElementType()) {
                case eleA:
                    skin = "A";
                    break;
                case eleB:
                    skin = "B";
                    break;
                case eleC:
                    skin = "C";
                    break;
                case eleD:
                    skin = "D";
                    break;
                case eleE:
                    skin = "E";
                    break;
                case eleF:
                    skin = "F";
                    break;
            }
        }
        if(skin!=null)
            this.actorView.setSkin(skin);

        // The pose is reset after the skin is chosen and before idle starts looping on track 0.
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idle", true);
    }

}
