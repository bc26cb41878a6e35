/*
 * A board element with a stage taken from its type, 1 for devourer and 2 for devourer2, that loses
 * one stage per hit. A hit from stage 2 replays its creation animation, and any other hit spawns
 * an explosion spine at its cell. It uses a MoveView effect, can be swapped only at stage 1 or
 * below, matches anything and reports the devourer target code. Refreshing its state also turns on
 * the board's chain sound flag.
 */
package game.element;

import ixritix.ActorView;
import app.level.BoardElement;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.util.SoundManager;
import app.util.StageUtil;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import element.actors.ElementView;
import element.actors.MoveView;

/**
 * 吞噬者元素
 */
public class DevourerElement extends BoardElement {
	/**
	 * 阶段
	 */
	public int stage;
	
	public DevourerElement(int posX, int posY, ElementType elementType, StageHolder board) {
		super(posX, posY, elementType, board);
		if (elementType == ElementType.devourer) {
			this.stage = 1;
		} else if (elementType == ElementType.devourer2) {
			this.stage = 2;
		}
	}

	/**
	 * Sets only the grid position and type, leaving the stage at 0 and no board bound. copy binds
	 * the board itself before copyStateTo runs.
	 */
	public DevourerElement(int posX, int posY, ElementType elementType) {
		setGridPosition(posX, posY);
		this.elementType = elementType;
	}
	
	@Override
	public BoardElement copy() {
		BoardElement copiedElement = new DevourerElement(posX, posY, elementType);
		copiedElement.bindBoard(this.board);
		copyStateTo(this, copiedElement);
		return copiedElement;
	}
	
	@Override
	public void createEffect() {
		effect = new MoveView(this);
	}
		
	@Override
	public void refreshState() {
		super.refreshState();
		((GameScreen2)board).gameData.chainSoundEnabled = true;
	}
	
	
	@Override
	public void playExplodeSound() {
		SoundManager.playSound("game/sound.devourer.explode");
	}
	
	@Override
	public void onDestroyed() {
		// decrement calls this before lowering the stage. So stage 2 here is the hit that takes it
		// to 1, which replays "create" and then loops "idle". Any other stage spawns the "explode"
		// spine at the cell center on the board's stage.
		if(stage == 2){
			ElementView view = (MoveView) effect;
			ActorView actorView = view.actorView;
			actorView.skeleton.setToSetupPose();
			actorView.animationState.setAnimation(0, "create", false);
			view.actorView.addAnimation(0, "idle", true, 0.0F);
		}else{
			//加动画
			Vector2 center = ((GameScreen2) board).getCellCenterOnStage(posX, posY);
			StageUtil.addSpineToStage("game/eleDevourer", "explode", center.x, center.y, ((Group) board).getStage());
		}
	}
	
	
	@Override
	public void onTouch() {
		SoundManager.playSound("game/sound.element.nomatch");
		String touchAnim = "touch";
		String touchAnim2 = "idle";
		MoveView view = (MoveView) this.effect;
		DevourerElement element = ((DevourerElement) view.owner);
		// Only stage 2 picks the "2" animations. Every other stage uses "touch" and "idle".
		if(element.stage == 2){
			touchAnim = "touch2";
			touchAnim2 = "idle2";
		}
		ActorView actorView = view.actorView;
		actorView.skeleton.setToSetupPose();
		actorView.animationState.setAnimation(0, touchAnim, false);
		view.actorView.addAnimation(0, touchAnim2, true, 0.0F);
	}
	
	@Override
	public void decrement() {
		this.playExplodeSound();
		this.onDestroyed();
		
		// Lowered after onDestroyed, so that the animation choice above still sees the stage the
		// hit started from.
		stage--;
		// With needsScore set, the element is hidden after each hit.
		if (needsScore) {
			setVisible(false);
		}
	}

	@Override
	public boolean canBeSwapped() {
		// For example, a devourer2 cannot be swapped until one hit brings it to stage 1.
		return this.stage <= 1;
	}

	@Override
	public boolean canMatch(BoardElement boardElement) {
		return true;
	}
	
	@Override
	public boolean isMatchable() {
		return true;
	}

	@Override
	public String getCode() {
		return TargetType.devourer.code;
	}

}
