/*
 * Supplies the boss element's visuals to the counted-element base: a looping idle Spine animation,
 * and a count label found by name through GameUtils rather than created here.
 */
package element.actors;

import app.guide.util.GameUtils;
import app.ui.SpineActor;
import app.level.BoardElement;

import com.lorrolix.common.scene2d.ui.actors.FntLabel;

public class BossElementActor extends  ElementActor {
    public BossElementActor(BoardElement element) {
        super(element);

    }

    @Override
    public void initSpine() {
        spine = new SpineActor("game/eleBoss2");
        spine.setAnimation("idle",true);
        countLabel= GameUtils.findActorOfType("littleBossElementNumLabel", FntLabel.class);
    }


}
