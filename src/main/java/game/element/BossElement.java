/*
 * Represents a boss tile whose count is read from the level's numbers layer and worn down by hits.
 * It cannot be swapped and reports false for canBeHit, but it can be collected and counts as
 * special A. count and displayCount move together: each hit takes 5 off both with a floor of 0,
 * and a match sets both to 0.
 */
package game.element;

import app.effect.fly.SpineFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.StageHolder;
import app.ui.SpineActor;
import cn.lorrolix.match3.core.enums.ElementType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import element.actors.BossView;

public class BossElement extends BoardElement {

    public BossElement(int colIndex, int rowIndex, ElementType type, StageHolder board) {
        super(colIndex, rowIndex, type, board);
        // Integer.parseInt throws when the numbers layer has no parseable value for this cell, so
        // every boss cell needs one.
        count = Integer.parseInt(level.levelData.getLayerValue(colIndex, rowIndex, "numbers"));
        displayCount = count;
    }

    @Override
    public boolean isSpecialA(){
        return true;
    }

    @Override
    public boolean canBeHit(){
        return false;
    }

    @Override
    public int getScore(){
        return 100;
    }

    @Override
    public boolean canBeCollected(){
        return true;
    }

    /**
     * Constructor without a board, used by copy. It skips the numbers lookup, so the caller must
     * bind the board and set the counts itself.
     */
    public BossElement(int colIndex, int rowIndex, ElementType type) {
        setGridPosition(colIndex, rowIndex);
        this.elementType = type;
    }

    @Override
    public BoardElement copy() {
        BossElement copy = new BossElement(posX, posY, elementType);
        copy.bindBoard(board);
        copy.count = count;
        // displayCount is seeded from count, not from the source's displayCount.
        copy.displayCount = count;
        BoardElement.copyStateTo(this, copy);
        return copy;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public void resolveWithMatch() {
        super.resolveWithMatch();
        count = 0;
        displayCount = 0;
    }

    @Override
    public void hit() {
        // Example: a count of 12 becomes 7, then 2, then 0 rather than -3.
        count = count - 5;
        if (count < 0) {
            count = 0;
        }

        displayCount = displayCount - 5;
        if (displayCount < 0) {
            displayCount = 0;
        }
    }

    @Override
    public Actor createActor() {
        SpineActor actor = new SpineActor("game/eleBoss", 0.5F);
        actor.setAnimation("idle", false);
        return actor;
    }

    @Override
    public Flyer createAnimation() {
        return new SpineFlyEffect();
    }

    public int count;

    public int displayCount;

    @Override
    public void createEffect(){
        effect = new BossView(this);
    }
}
