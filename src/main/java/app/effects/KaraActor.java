/*
 * A 76 by 82 actor that draws a Spine "game/eleKara" skeleton at its own center with its own
 * rotation. touch() plays a one-shot touch animation chosen by the facing direction, then loops
 * the matching idle. The touch sound and animation are skipped while that same touch animation is
 * already current, so repeated taps do not restart it.
 */
package app.effects;

import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.ui.SpineActor;
import app.util.SoundManager;

/**
 * kara 的 Actor
 */
public class KaraActor extends Actor{
	public SpineActor kara;
	
	//位置
	public GridPoint2 gridPos;

	//面对的方向
	public Direction direction;
	public String animName;
	
	public KaraActor() {
		direction=Direction.top;
		// position is created here, but gridPos is not assigned anywhere in this class.
		position=new GridPoint2();
		
		kara = new SpineActor("game/eleKara");
		kara.setAnimation("idle", true);
		// A 0.2 second default mix blends every switch between touch and idle animations.
		kara.stateData.setDefaultMix(0.2f);
		
		this.setSize(76, 82);
		this.setOrigin(Align.center);
	}
	
	public GridPoint2 position;
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The skeleton is moved each frame to the actor's center, so moving or rotating the actor
		// moves the drawn character.
		kara.setPosition(getX(Align.center), getY(Align.center));
		kara.setRotation(this.getRotation());
		kara.draw(batch, parentAlpha);
	}

	public void touch() {
		String[] k = getAnimType();
		String anim = k[0];
		String nextAnim = k[1];
		// Compares names, so a tap during an idle or another animation plays, but a tap during the
		// same touch animation does nothing.
		if(!anim.equals(kara.getCurrentAnimationName())) {
			
			SoundManager.playSound("game/sound.touch.kara");
			
			kara.setAnimation(anim, false);
			// Queued on track 0 with no delay, so the looping idle follows the touch once it
			// finishes.
			kara.addAnimation(0, nextAnim, true, 0);
		}
	}

	/**
	 * Returns the touch and idle names: left gives touchLeft/idleLeft, right gives
	 * touchRight/idleRight, and any other direction gives touch/idle.
	 */
	private String[] getAnimType() {
		String anim="touch";
		String nextAnim="idle";
		if(direction==Direction.left) {
			anim="touchLeft";
			nextAnim="idleLeft";
		}else if(direction==Direction.right) {
			anim="touchRight";
			nextAnim="idleRight";
		}
		return new String[] {anim, nextAnim};
	}
}
