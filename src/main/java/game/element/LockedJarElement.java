/*
 * Models a jar with three lock stages. Each hit or match removes one stage, with a floor of 0, and
 * plays the matching explode animation followed by an idle on the LockedJarView. A closed jar can
 * neither move nor swap, and touch picks its animation from closed first and then from stage.
 * PlaceElementTask sets stage back to 3 after it places a new element.
 */
package game.element;

import app.level.BoardElement;
import app.level.StageHolder;
import app.util.SoundManager;
import cn.lorrolix.match3.core.enums.ElementType;
import element.actors.LockedJarView;

public class LockedJarElement extends BoardElement {

    /*是否完全封闭*/
    public boolean closed;

    /*剩余锁定层数，最少为 0*/
    public int stage = 3;

    public LockedJarElement(int colIndex, int rowIndex, ElementType type, StageHolder board) {
        super(colIndex, rowIndex, type, board);
    }

    @Override
    public boolean isSpecialA(){
        return true;
    }

    @Override
    public boolean isMovable() {
        return !closed;
    }

    @Override
    public boolean canSwapWith(BoardElement other){
        return !closed;
    }

    @Override
    public void onTouch(){
        SoundManager.playSound("game/sound.element.nomatch");
        LockedJarView view = (LockedJarView)effect;
        String openAnim ;
        String idleAnim;
        // closed takes priority over stage; stage 0, or any value outside 1 to 3, falls back to
        // the stage-3 touch animations.
        if(view.element.closed){
            openAnim = "touchClosed";
            idleAnim = "closed";
        }else if(view.element.stage==3){
            openAnim = "touch1";
            idleAnim = "idle1";
        }else if(view.element.stage==2){
            openAnim = "touch2";
            idleAnim = "idle2_1";
        }else if(view.element.stage==1){
            openAnim = "touch3";
            idleAnim = "idle3_1";
        }else{
            openAnim = "touch1";
            idleAnim = "idle1";
        }
        view.actorView.setAnimation(openAnim,false);
        view.actorView.addAnimation(0,idleAnim,true, 0);
    }

    @Override
    public BoardElement copy() {
        LockedJarElement copy = new LockedJarElement(posX, posY, elementType, board);
        // stage and closed are copied by hand because the constructor starts every jar at stage 3
        // and not closed.
        copy.stage = stage;
        copy.closed = closed;
        BoardElement.copyStateTo(this, copy);
        return copy;
    }

    @Override
    public void resolveWithMatch() {
        // A match counts as a single hit, and super.resolveWithMatch is not called.
        hit();
    }

    @Override
    public void hit() {
        // Example: 3 becomes 2, which plays explode1 and then idle2_1. Once stage is 0, further
        // hits keep it at 0 and play explode3 again.
        stage--;
        if (stage <= 0) {
            stage = 0;
        }
        LockedJarView view = (LockedJarView) effect;
        if (view.element.stage == 2) {
            view.actorView.setAnimation("explode1", false);
            view.actorView.addAnimation(0, "idle2_1", true, 0.0F);
        } else if (view.element.stage == 1) {
            view.actorView.setAnimation("explode2", false);
            view.actorView.addAnimation(0, "idle3_1", true, 0.0F);
        } else if (view.element.stage == 0) {
            view.actorView.setAnimation("explode3", false);
            view.actorView.addAnimation(0, "idle4", true, 0.0F);
        }
    }

    @Override
    public void playBreakSound() {
    }

    @Override
    public void createEffect() {
        effect = new LockedJarView(this);
    }
}
