/*
 * Models a barrier tile that can move and be swapped with others until its first hit sets broken.
 * It reports false for canBeHit, canBeCollected and canBeSwapped whatever its state. Only a
 * barrier that is not broken adds the board's count of its own element type to the match count.
 */
package game.element;

import app.level.BoardElement;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.util.SoundManager;
import cn.lorrolix.match3.core.enums.ElementType;
import element.actors.BarrierView;

public class BarrierElement extends BoardElement {


    public boolean broken;

    public BarrierElement(int colIndex, int rowIndex, ElementType type, StageHolder board) {
        super(colIndex, rowIndex, type, board);
    }

    @Override
    public boolean isMovable() {
        return !broken;
    }

    @Override
    public boolean canSwapWith(BoardElement other){
        return !broken;
    }

    @Override
    public BoardElement copy() {
        BarrierElement copy = new BarrierElement(posX, posY, elementType, board);
        BoardElement.copyStateTo(this, copy);
        return copy;
    }

    @Override
    public void hit() {
        // The sound and the animation run on every hit, not only the first; broken only ever goes
        // from false to true here.
        playBreakSound();
        playExplodeAnimation();
        if(!broken) {
            broken = true;
        }
    }

    @Override
    public boolean canBeHit() {
        return false;
    }

    @Override
    public boolean canBeCollected() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public void createEffect() {
        effect = new BarrierView(this);
    }

    @Override
    public int getMatchCount(){
        if(!broken){
            // Counts every element on the board with this barrier's type code, so each remaining
            // barrier reports that total.
            return ((GameScreen2)board).context.getBoardController().countElements(elementType.code);
        }
        return 0;
    }
    @Override
    public void playExplodeAnimation() {
        ((GameScreen2) board).getCellCenterOnStage(posX,posY);
    }

    @Override
    public void playBreakSound() {
        SoundManager.playSound("game/sound.explode.barrier");
    }
}
