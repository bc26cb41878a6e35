/*
 * Models a dog house that starts closed, opens on its first hit and then stays open. Only an open
 * house reports itself swappable, while canSwapWith accepts any partner. Touch and hit both drive
 * the DogHouseView's Spine track by playing a one-shot animation and then queuing a looping idle,
 * so the view from createEffect must exist first. Every hit stores the level's move total in
 * openTurn.
 */
package game.element;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.SpineActorFactory;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.util.SoundManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import element.actors.DogHouseView;
import cn.lorrolix.match3.core.enums.ElementType;

public class DogHouseElement extends BoardElement {

    public boolean open;
    public int openTurn;

    public DogHouseElement(int colIndex, int rowIndex, ElementType type, StageHolder board) {
        super(colIndex, rowIndex, type, board);
    }

    @Override
    public void onTouch() {
        // The sound follows the state: the dog touch sound when open, the no-match sound when
        // closed.
        SoundManager.playSound(open ? "game/sound.touch.dog" : "game/sound.element.nomatch");
        DogHouseView view = (DogHouseView) effect;
        String openAnim;
        String idleAnim;
        // The open flag is read through the view's owner, the element the view was built with.
        DogHouseElement ele = (DogHouseElement) view.owner;
        if (ele.open) {
            openAnim = "touchOpen";
            idleAnim = "idleOpen";
        } else {
            openAnim = "touchClose";
            idleAnim = "idleClose";
        }
        view.actorView.setAnimation(openAnim, false);
        view.actorView.addAnimation(0, idleAnim, true, 0.0F);
    }

    @Override
    public BoardElement copy() {
        DogHouseElement copy = new DogHouseElement(posX, posY, elementType, board);
        copyStateTo(this, copy);
        return copy;
    }

    @Override
    public void hit() {
        // The barrier sound plays on every hit, including hits on a house that is already open.
        SoundManager.playSound("game/sound.explode.barrier");
        playExplodeAnimation();
        // The open animation plays only when the house goes from closed to open; later hits leave
        // the track alone.
        if (!open) {
            open = true;
            DogHouseView view = (DogHouseView) effect;
            view.actorView.setAnimation("open", false);
            view.actorView.addAnimation(0, "idleOpen", true, 0.0F);
        }
        // Set on every hit, so openTurn holds the move total at the latest hit, not the first.
        openTurn = level.totalMoves;
    }

    @Override
    public void playExplodeAnimation() {
        ((GameScreen2) this.board).getCellCenterOnStage(posX, posY);
    }

    @Override
    public void playBreakSound() {
        SoundManager.playSound("game/sound.explode.barrier");
    }

    @Override
    public Actor createActor() {
        return SpineActorFactory.createSpineActor("game/eleDogHouse","collect",false);
    }

    @Override
    public Flyer createAnimation() {
        return new SpineFlyEffect();
    }

    @Override
    public boolean canSwapWith(BoardElement other) {
        return true;
    }

    @Override
    public boolean canBeSwapped() {
        return open;
    }

    @Override
    public void createEffect() {
        effect = new DogHouseView(this);
    }

    @Override
    public String getTouchSound() {
        return "game/sound.touch.dog";
    }
}
