/*
 * A board tile that never moves or swaps, and that lowers a counter on each hit while playing an
 * explosion on its UnionBarrierElement effect. Touching it plays a no-match sound and a touch
 * animation chosen by the counter, then loops the matching idle animation. Its target count is the
 * board controller's count of this element type, taken only when options are enabled.
 */
package game.element;

import ixritix.ActorView;
import app.level.BoardElement;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.util.SoundManager;
import cn.lorrolix.match3.core.enums.ElementType;
import element.actors.UnionBarrierElement;

public class BarrierElement3 extends GroupTile{

	/** 剩余生命 */
	public int variant = 5;
	
	public BarrierElement3(int posX, int posY, ElementType elementType, StageHolder board) {
		super(posX, posY, elementType, board);
	}
	
	@Override
	public void onTouch() {
		SoundManager.playSound("game/sound.element.nomatch");
		
		String touchAnim = "touch";
		String touchAnim2 = "idle";
		UnionBarrierElement ef = ((UnionBarrierElement) this.effect);
		// The value is read through the effect's owner rather than this object. Values 0 and 1
		// keep the plain "touch" and "idle". For example, a value of 3 plays "touch3" once and
		// then loops "idle3".
		int variant = ((BarrierElement3)ef.owner).variant;
		if(variant == 2){
			touchAnim = "touch2";
			touchAnim2 = "idle2";
		}else if(variant == 3){
			touchAnim = "touch3";
			touchAnim2 = "idle3";
		}else if(variant == 4){
			touchAnim = "touch4";
			touchAnim2 = "idle4";
		}else if(variant == 5){
			touchAnim = "touch5";
			touchAnim2 = "idle5";
		}
		ActorView actorView = ef.actorView;
		// Returning to the setup pose first clears the bone state left by the previous animation
		// before track 0 is replaced.
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, touchAnim, false);
		ef.actorView.addAnimation(0, touchAnim2, true, 0.0F);
	}

	@Override
	public void onDestroyed() {
	}

	@Override
	public BoardElement copy() {
		BarrierElement3 copiedElement = new BarrierElement3(posX, posY, elementType, board);
		copyStateTo(this, copiedElement);
		return copiedElement;
	}

	/** 重置状态 */
	@Override
	public void reset() {
		super.reset();
		// The counter is zeroed after the parent reset, and the explosion is played once more.
		this.variant = 0;
		((UnionBarrierElement) effect).playExplosion();
	}

	
	@Override
	public void decrement() {
		playExplodeSound();
		// The explode sound plays on every hit, but at 0 the counter stays 0 and no explosion
		// animation plays.
		if(variant > 0){
			variant--;
			((UnionBarrierElement) effect).playExplosion();
		}
		
	}
	
	@Override
	public void createEffect() {
		effect = new UnionBarrierElement(this);
	}
	
	@Override
	public int getTargetCount() {
		int count = 0;
		// When options are disabled the count stays 0.
		if (options.enabled) {
			count = ((GameScreen2)board).context.getBoardController().countElements(this.elementType.code);
		}
		return count;
	}

	@Override
	public void playExplodeSound() {
		SoundManager.playSound("game/sound.explode.barrier");
	}
	
	@Override
	public boolean isMovable() {
		return false;
	}

	@Override
	public boolean canMatch(BoardElement boardElement) {
		return true;
	}

	@Override
	public boolean canBeSwapped() {
		return false;
	}
	
}
