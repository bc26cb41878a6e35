/*
 * Defines a directional leaf whose direction is set from its type at construction, plantLeafUp
 * giving top and so on. The direction picks the touch and idle clips and also the explode clip
 * played on removal. When removed, after the superclass cleanup, the leaf plays the covering sound
 * and adds a one-off elePlantLeaf Spine with skin "leaf1" at the cell centre. touch() only plays
 * the touch animation.
 */
package game.element;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.level.BoardElement;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.util.SoundManager;
import app.util.StageUtil;
import element.actors.PlantLeafElement;

public class PlantLeaf extends StripedCandy {
	public PlantLeaf(int posX, int posY, ElementType elementType, StageHolder board){
		super(posX,posY,elementType,board);
		// Any other type leaves the direction set by the superclass constructor.
		if(this.elementType==ElementType.plantLeafUp){
			direction=Direction.top;
		} else if(this.elementType==ElementType.plantLeafDown){
			direction=Direction.bottom;
		} else if(this.elementType==ElementType.plantLeafLeft){
			direction=Direction.left;
		} else if(this.elementType==ElementType.plantLeafRight){
			direction=Direction.right;
		}
	}
	@Override
	public void playTouchAnimation() {
		// Defaults to the Up clips when the direction is none of the four.
		String anim1="touchUp",anim2="idleUp";
		PlantLeafElement e=(PlantLeafElement)effect;
		Direction lld=((PlantLeaf)e.owner).direction;
		if(lld==Direction.top){
			anim1="touchUp";
			anim2="idleUp";
		} else if(lld==Direction.bottom){
			anim1="touchDown";
			anim2="idleDown";
		} else if(lld==Direction.left){
			anim1="touchLeft";
			anim2="idleLeft";
		} else if(lld==Direction.right){
			anim1="touchRight";
			anim2="idleRight";
		}
		e.actorView.skeleton.setToSetupPose();
		e.actorView.animationState.setAnimation(0, anim1, false);
		e.actorView.addAnimation(0, anim2, true, 0f);
	}
	@Override
	public void touch() {
		playTouchAnimation();
	}
	@Override
	public BoardElement copy() {
		BoardElement ele = new PlantLeaf(posX,posY,elementType,board);
		copyStateTo(this,ele);
		return ele;
	}
	@Override
	public void createEffect(){
		effect = new PlantLeafElement(this);
	}
	@Override
	public void onRemoved() {
		super.onRemoved();
		SoundManager.playSound("game/sound.explode.covering");
		// Defaults to "explodeUp" when the direction is none of the four.
		String anim = "explodeUp";
		if(direction==Direction.top){
			anim = "explodeUp";
		} else if (direction==Direction.bottom){
			anim = "explodeDown";
		} else if (direction==Direction.left){
			anim = "explodeLeft";
		} else if (direction==Direction.right){
			anim = "explodeRight";
		}
		GameScreen2 gl=(GameScreen2)board;
		Vector2 pos=gl.getCellCenterOnStage(posX,posY);
		// The explosion Spine is added to the stage, not to the board, so it is still shown after
		// this element is removed.
		StageUtil.addSpineToStage("game/elePlantLeaf", 1f, "leaf1", anim, pos.x, pos.y, ((Group)board).getStage());
	}
}
