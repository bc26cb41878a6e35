/*
 * Models a diamond obstacle that needs one to three hits depending on its type; hitsLeft tracks
 * the remaining hits. The tile counts toward the diamond target. Each hit plays the barrier break
 * sound and shows the diamondExplode text, and it hides the tile when needsScore is set. The tile
 * reports itself swappable once hitsLeft is 1 or less.
 */
package game.element;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.SpineActorFactory;
import app.level.StageHolder;
import app.util.SoundManager;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import element.actors.PreCreatedElement;

public class DiamondElement extends Obstacle {

    public int hitsLeft;

    /**
     * Constructor without a board. It leaves hitsLeft at its default 0, and copy completes the
     * object with bindBoard and copyStateTo.
     */
    public DiamondElement(int colIndex, int rowIndex, ElementType type) {
        super(colIndex, rowIndex, type);
    }

    @Override
    public boolean isSpecialA() {
        return true;
    }

    @Override
    public BoardElement copy() {
        BoardElement copy = new DiamondElement(posX, posY, elementType);
        copy.bindBoard(board);
        BoardElement.copyStateTo(this, copy);
        return copy;
    }

    @Override
    public void hit() {
        playBreakSound();
        playExplodeAnimation();
        // hitsLeft has no floor, so further hits take it below 0, and a negative value still
        // counts as swappable.
        hitsLeft--;
        if(needsScore) {
            setVisible(false);
        }
    }

    @Override
    public Actor createActor() {
        return SpineActorFactory.createSpineActor("game/imgDiamond","collect",false);
    }

    @Override
    public Flyer createAnimation() {
        return new SpineFlyEffect();
    }

    @Override
    public void createEffect() {
        effect = new PreCreatedElement(this, 1);
    }

    @Override
    public String getTargetCode() {
        return TargetType.diamond.code;
    }

    public DiamondElement(int colIndex, int rowIndex, ElementType type, StageHolder board) {
        super(colIndex, rowIndex, type, board);
        // Types other than the three diamond variants leave hitsLeft at 0, which makes the tile
        // swappable from the start.
        if(type==ElementType.diamond){
            hitsLeft=1;
        }else if(type==ElementType.diamond2){
            hitsLeft=2;
        }else if(type==ElementType.diamond3){
            hitsLeft=3;
        }
    }

    @Override
    public boolean canBeSwapped(){
        // Example: a diamond3 becomes swappable after two hits bring hitsLeft from 3 to 1.
        return hitsLeft<=1;
    }

    @Override
    public void playExplodeAnimation() {
        showText("diamondExplode");
    }

    @Override
    public void playBreakSound() {
        SoundManager.playSound("game/sound.explode.barrier");
    }
}
