/*
 * View of the same-type magic element: it loops "idle" on "game/eleSame" and uses the skin named
 * by the letter of the magic's first element.
 */
package element.actors;

import app.level.BoardElement;
import app.match3.magic.SameTypeMagic;
import cn.lorrolix.frame.GameHolder;
import ixritix.ActorView;

public class SameElementActor extends ElementView {
    public SameElementActor(BoardElement owner) {
        super(owner);
    }

    @Override
    public void initSpine() {
        actorView = new ActorView("game/eleSame", GameHolder.get().skeletonRenderer);
        actorView.stateData.setDefaultMix(0.2f);
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0, "idle", true);
        String letter = getLetter();
        // The skin is set after the idle starts, so the letter skin shows in the idle.
        actorView.setSkin(letter);
    }

    public final String getLetter() {
        // The owner must be a SameElement whose magic is a SameTypeMagic, or a cast throws.
        SameTypeMagic magic = (SameTypeMagic)((game.element.SameElement)owner).magic;
        String code = "A";
        // eleA through eleF map to "A" through "F"; any other value keeps "A". firstElement must
        // not be null, since switching on a null enum throws NullPointerException.
        switch (magic.firstElement) {
            case eleA:
                break;
            case eleB:
                code = "B";
                break;
            case eleC:
                code = "C";
                break;
            case eleD:
                code = "D";
                break;
            case eleE:
                code = "E";
                break;
            case eleF:
                code = "F";
                break;
        }
        return code;
    }

}
