/*
 * Spine view for the large monster, built on ElementActor. initSpine creates a SpineActor that
 * loops idle with 0.2-second crossfades. It then finds the actor named littleBossElementNumLabel
 * to serve as its count label.
 */
package element.actors;

import com.lorrolix.common.scene2d.ui.actors.FntLabel;

import app.guide.util.GameUtils;
import app.ui.SpineActor;
import app.level.BoardElement;

/**
 * 大怪物
 */
public class BossElementAlt extends ElementActor {
	
	public BossElementAlt(BoardElement user) {
		super(user);
		
	}
	
	@Override
	public void initSpine() {
		spine = new SpineActor("game/eleBoss");
		spine.stateData.setDefaultMix(0.2f);
		spine.setAnimation("idle",true);
		
		countLabel = GameUtils.findActorOfType("littleBossElementNumLabel", FntLabel.class);
	}
}
