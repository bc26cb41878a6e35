/*
 * Implements a two-hit flowerpot. hitsLeft starts at 2, and each finishAction plays the resolve
 * and end effects and then decrements it. While hitsLeft is 2, touching plays "touch2"/"idle2" and
 * ending replays "create". The pot can be swapped only at 1 hit or fewer, and it is free only at
 * exactly 1 hit with nothing attached.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.SpineActorFactory;
import app.level.StageHolder;
import app.util.SoundManager;
import element.actors.FlowerpotElement;

/**
 * 花盆
 *
 */
public class FlowerPot extends BoardElement{
    /**
     * Starts at 2; copy() copies it explicitly alongside copyStateTo.
     */
    public int hitsLeft = 2;

    public FlowerPot(int posX, int posY, ElementType elementType, StageHolder board) {
        super(posX, posY, elementType, board);
    }
    @Override
    public void playTouchAnimation() {
        SoundManager.playSound("game/sound.element.nomatch");
        FlowerpotElement fe=(FlowerpotElement)effect;
        String a="touch",b="idle";
        // The count is read through the effect's owner; a fresh pot (2 hits) uses the "2" clip
        // pair.
        if(((FlowerPot)fe.owner).hitsLeft==2){
            a="touch2";
            b="idle2";
        }
        fe.actorView.skeleton.setToSetupPose();
        fe.actorView.animationState.setAnimation(0, a, false);
        fe.actorView.addAnimation(0, b, true, 0f);
    }
    @Override
    public BoardElement copy() {
		BoardElement ele = new FlowerPot(posX,posY,elementType,board);
        ((FlowerPot)ele).hitsLeft = hitsLeft;
		copyStateTo(this,ele);
		return ele;
    }

    @Override
    public void finishAction() {
        // onEnd runs before the decrement, so its hitsLeft == 2 check sees the value before the
        // hit: the first hit replays "create" and then "idle".
        onResolve();
        onEnd();
        hitsLeft--;
    }
    @Override
    public boolean isSwappable(BoardElement swapee) {
        // Always returns true; canBeSwapped below is the check that depends on hitsLeft.
        return true;
    }

    @Override
    public Actor createActor() {
        return SpineActorFactory.createSpineActor("game/eleFlowerpot", "collect", false);
    }

    @Override
    public boolean canBeSwapped() {
        return hitsLeft <= 1;
    }

    @Override
    public Flyer createAnimation() {
        return new SpineFlyEffect();
    }

    @Override
    public void createEffect() {
        effect = new FlowerpotElement(this);
    }

    @Override
    public void onEnd() {
        if(hitsLeft == 2){
            FlowerpotElement e=(FlowerpotElement)effect;
            e.actorView.skeleton.setToSetupPose();
            e.actorView.animationState.setAnimation(0, "create", false);
            e.actorView.addAnimation(0, "idle", true, 0f);
        }
    }

    @Override
    public void onResolve() {
        SoundManager.playSound("game/sound.touch.flower");
    }

    @Override
    public boolean isFree() {
        // Any attached sub-element, blocker, cover or obstacle means the pot is not free.
        // Otherwise it is free only at exactly 1 hit left.
        if(anyNotNull(getSubElement(),blocker,getCover(),getObstacle())){
            return false;
        }
        return hitsLeft == 1;
    }
}
