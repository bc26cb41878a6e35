/*
 * Runnable that resolves one element: its magic plays if the cell is free, then the element is
 * resolved by match, by magic, or else through its top layer. Score is recomputed unless a layer
 * absorbed the hit, and an element with a group starts its collect flight.
 */
package app.level;

import app.match.model.ElementState;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ElementTickTask implements Runnable {


    public final BoardElement element;

    public ElementTickTask(BoardElement element) {
        this.element = element;
    }


    @Override
    public void run() {
        // A magic goes off with its element: its effect shows, and a helper sends out its trails.
        MagicEffect magic = this.element.getMagicIfFree();
        if (magic != null) {
            magic.play(((Group) this.element.board).getStage());
        }
        // Stays true for matched, magic and plain elements; only a layer taking the hit clears it.
        boolean scoreNeeded = true;
        //判断状态是不是要消除
        ElementState elementState = this.element.state;
        if (elementState.matched) {
            this.element.resolveWithMatch();
            //判断是否是魔法
        } else if (elementState.magicActive) {
            this.element.resolveWithMagic();
        } else {
            // Only the topmost layer, in the order cover, blocker, lock tile, is set off; the
            // element itself is not resolved.
            if (this.element.getCover() != null) {
                this.element.getCover().explode();
                scoreNeeded = false;
            } else if (this.element.blocker != null) {
                this.element.blocker.explode();
                scoreNeeded = false;
            } else if (this.element.getSubElement() != null) {
                this.element.getSubElement().explode();
                scoreNeeded = false;
            } else {
                this.element.finishAction();
            }
        }
        if (scoreNeeded) {
            this.element.updateScore();
        }
        // groupId comes from refreshState; a positive value means the element flies to its group.
        if (this.element.groupId > 0) {
            this.element.playCollect();
        }
    }
}
