/*
 * Defines a plant element whose facing direction comes from neighbouring leaves each time update()
 * runs. A plantLeafLeft to the left, plantLeafRight to the right, plantLeafUp above or
 * plantLeafDown below sets it, checked in that order. The direction picks the Up/Down/Left/Right
 * suffix of the touch and idle Spine clips on the PlantActor effect. With no matching neighbour,
 * the direction keeps its previous value. touch() only plays the touch animation.
 */
package game.element;

import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.StageHolder;
import app.ui.SpineActor;
import element.actors.PlantActor;

public class Plant extends StripedCandy {
    public Plant(int posX, int posY, ElementType elementType, StageHolder board){
        super(posX,posY,elementType,board);
    }

    @Override
    public void playTouchAnimation() {
        // Defaults to the Up clips when the direction is none of the four.
        String anim1="touchUp",anim2="idleUp";
        PlantActor e=(PlantActor)effect;
        // Reads the direction through the effect's owner.
        Direction lld=((Plant)e.owner).direction;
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
        // Resets to setup pose, plays the touch clip once, then queues the idle clip to loop.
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
        BoardElement ele = new Plant(posX,posY,elementType,board);
        copyStateTo(this,ele);
        return ele;
    }

    @Override
    public Actor createActor() {
        SpineActor sa = new SpineActor("game/elePlant");
        // The new actor starts on "collectUp" whatever the direction.
        if(direction==Direction.top||direction==Direction.bottom||direction==Direction.left||direction==Direction.right){
            sa.setAnimation("collectUp", false);
        } else {
            sa.setAnimation("collectUp", false);
        }
        return sa;
    }

    @Override
    public Flyer createAnimation() {
        return new SpineFlyEffect();
    }

    @Override
    public String getTargetCode() {
        return TargetType.plant.code;
    }

    @Override
    public void createEffect(){
        effect=new PlantActor(this);
    }


    @Override
    public void update() {
        // Calls updateName() first, then reads the four neighbours.
        updateName();
        BoardElement leftEle=getNeighbor(Direction.left),
            rightEle=getNeighbor(Direction.right),
            topEle=getNeighbor(Direction.top),
            bottomEle=getNeighbor(Direction.bottom);
        // A missing neighbour maps to a null type, so its leaf check below fails.
        ElementType leftEt=leftEle!=null?leftEle.elementType:null,
            rightEt=rightEle!=null?rightEle.elementType:null,
            topEt=topEle!=null?topEle.elementType:null,
            bottomEt=bottomEle!=null?bottomEle.elementType:null;
        // Left is checked first, so with leaves on both the left and top sides the plant faces
        // left.
        if(leftEt!=null&&leftEt==ElementType.plantLeafLeft){
            // A leaf only counts when it points away from the plant on its own side, e.g. a
            // plantLeafUp on the left side is ignored.
            direction=Direction.left;
        } else if(rightEt!=null&&rightEt==ElementType.plantLeafRight){
            direction=Direction.right;
        } else if(topEt!=null&&topEt==ElementType.plantLeafUp){
            direction=Direction.top;
        } else if(bottomEt!=null&&bottomEt==ElementType.plantLeafDown){
            direction=Direction.bottom;
        }
        // Loops the idle clip for the current direction after a setup-pose reset; an unset
        // direction leaves the running animation alone.
        PlantActor e=(PlantActor)effect;
        Direction ld=((Plant)e.owner).direction;
        if(ld==Direction.top){
            e.actorView.skeleton.setToSetupPose();
            e.actorView.animationState.setAnimation(0, "idleUp", true);
        } else if(ld==Direction.bottom){
            e.actorView.skeleton.setToSetupPose();
            e.actorView.animationState.setAnimation(0, "idleDown", true);
        } else if(ld==Direction.left){
            e.actorView.skeleton.setToSetupPose();
            e.actorView.animationState.setAnimation(0, "idleLeft", true);
        } else if(ld==Direction.right){
            e.actorView.skeleton.setToSetupPose();
            e.actorView.animationState.setAnimation(0, "idleRight", true);
        }
    }
}
