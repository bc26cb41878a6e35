/*
 * Represents an obstacle shown as a fridge, which is open or closed. The constructor sets the
 * state from whether the type is fridgeOpen. The open flag chooses the touch and idle clips, and
 * it is the value that isOpen and isSwappable return. copy() carries the flag across before
 * copyStateTo. Resolving plays the barrier sound, and the element reports the drink target code.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.SpineActorFactory;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.util.SoundManager;
import element.actors.FridgeElement;

public class Fridge extends Obstacle{
    /**
     * True only when the element was built as fridgeOpen or a copy took the flag over.
     */
    public boolean open;

    public Fridge(int posX, int posY, ElementType elementType, StageHolder board) {
        super(posX, posY, elementType, board);
        if(elementType==ElementType.fridgeOpen){
            this.open=true;
        } else{
            this.open=false;
        }
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void playTouchAnimation() {
        SoundManager.playSound("game/sound.element.nomatch");
        String anim1=null;
        String anim2=null;
        FridgeElement e=(FridgeElement)effect;
        // Reads the flag through the effect's owner: "touchOpen"/"idleOpen" when open, otherwise
        // "touchClose"/"idleClose".
        if(((Fridge)e.owner).open){
            anim1="touchOpen";
            anim2="idleOpen";
        } else{
            anim1="touchClose";
            anim2="idleClose";
        }
        // Resetting to setup pose before the one-shot clip stops leftover bone state; the idle
        // clip is queued to loop after it.
        e.actorView.skeleton.setToSetupPose();
        e.actorView.animationState.setAnimation(0, anim1, false);
        e.actorView.addAnimation(0, anim2, true, 0f);
    }

    @Override
    public boolean isSwappable(BoardElement be){
        return open;
    }
    @Override
    public BoardElement copy() {
        Fridge ele=new Fridge(posX,posY,elementType,board);
        ele.open=open;
        copyStateTo(this, ele);
        return ele;
    }

    @Override
    public Actor createActor() {
        return SpineActorFactory.createSpineActor("game/eleFridge", "collect", false);
    }

    @Override
    public Flyer createAnimation() {
        return new SpineFlyEffect();
    }

    @Override
    public void onResolve() {
        SoundManager.playSound("game/sound.explode.barrier");
    }

    @Override
    public String getTargetCode() {
        return TargetType.drink.code;
    }

    @Override
    public void createEffect(){
        effect=new FridgeElement(this);
    }

    @Override
    public void onEnd(){
        GameScreen2 gl=(GameScreen2)board;
        Vector2 pos=gl.getCellCenterOnStage(posX, posY);
    }
}
