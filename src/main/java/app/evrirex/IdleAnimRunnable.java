/*
 * Puts a bonus actor into the looping idle animation for the direction of its last step: idleLeft
 * or idleRight for left and right, and idle with direction top for top or any other value.
 */
package app.evrirex;

import app.effects.KaraActor;
import cn.lorrolix.match3.core.enums.Direction;

public class IdleAnimRunnable implements Runnable {

    public final KaraActor element;
    public final Direction direction;

    public IdleAnimRunnable(ChainMoveStep chainMoveStep, KaraActor manimal, Direction dir) {
        this.element = manimal;
        this.direction = dir;
    }

    @Override
    public void run() {
        if (direction == Direction.left) {
            element.kara.setAnimation("idleLeft", true);
            element.direction = Direction.left;
        } else if (direction == Direction.right) {
            element.kara.setAnimation("idleRight", true);
            element.direction = Direction.right;
        } else {
            element.kara.setAnimation("idle", true);
            element.direction = Direction.top;
        }
    }
}
