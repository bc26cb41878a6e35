/*
 * Shows a board cell as a Spine animal whose skin, "A" or "B", is picked at random when it is
 * built. The cell cannot be swapped, moved or hit, and it is hidden once a match resolves it.
 * Touch animation and world position both go through getTarget(): they use the target's
 * BigAnimalElement view and the target's cell, not this element's own. copy() builds a fresh
 * instance, which rolls its own skin, and then calls copyStateTo.
 */
package game.element;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.ui.SpineActor;
import app.util.SoundManager;
import element.actors.BigAnimalElement;

public class BigAnimal extends DelegatingElement{
    /**
     * Skin name that createActor passes to the SpineActor; the constructor overwrites the "A"
     * default with a random pick of "A" or "B".
     */
    public String animalVariant="A";

    public BigAnimal(int posX, int posY, ElementType elementType, StageHolder board){
        super(posX,posY,elementType,board);
        Array<String> trg=new Array<>();
        trg.addAll("A","B");
        animalVariant=trg.random();
    }

    @Override
    public void playTouchAnimation() {
        Array<String> soundPools=new Array<>();
        // Each touch picks one of the two touch sounds at random.
        soundPools.addAll("game/sound.touch.panda","game/sound.touch.elephent");
        SoundManager.playSound(soundPools.random());
        // The view comes from the target's effect, so touching this cell animates the target's
        // skeleton.
        BigAnimalElement e=(BigAnimalElement)getTarget().effect;
        // Resetting to setup pose stops bone state from the previous clip leaking into "touch";
        // "idle" is queued with zero delay and loops once "touch" ends.
        e.actorView.skeleton.setToSetupPose();
        e.actorView.animationState.setAnimation(0, "touch", false);
        e.actorView.addAnimation(0, "idle", true, 0f);
    }

    @Override
    public BoardElement copy() {
        BoardElement ele = new BigAnimal(posX,posY,elementType,board);
        copyStateTo(this,ele);
        return ele;
    }

    @Override
    public void resolveWithMatch(){
        super.resolveWithMatch();
        // Hidden after the superclass has resolved the match.
        setVisible(false);
    }

    @Override
    public Actor createActor() {
        SpineActor sa = new SpineActor("game/eleBigAnimal");
        sa.setSkin(animalVariant);
        // A new actor starts on the one-shot "collect" clip.
        sa.setAnimation("collect", false);
        return sa;
    }

    @Override
    public boolean canSwapWith(BoardElement be) {
        return false;
    }

    @Override
    public Flyer createAnimation() {
        return new SpineFlyEffect();
    }

    @Override
    public Vector2 getWorldPosition() {
        GameScreen2 gl=(GameScreen2)board;
        // Takes the target's cell origin on the stage and shifts it by (76, 82).
        return gl.getCellOriginOnStage(getTarget().posX, getTarget().posY).add(76f, 82f);
    }

    @Override
    public String getTargetCode() {
        return TargetType.bigAnimal.code;
    }

    @Override
    public void createEffect() {
        effect = new BigAnimalElement(this);
    }

    @Override
    public String getSoundPath() {
        return null;
    }

    @Override
    public boolean canBeHit() {
        return false;
    }

    @Override
    public boolean canMove() {
        return false;
    }

    @Override
    public boolean isSpecialA() {
        return true;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    /**
     * Both end and resolve hooks are empty, so this element adds no end or resolve effects.
     */
    @Override
    public void onEnd() {
    }

    @Override
    public void onResolve() {
    }
}
