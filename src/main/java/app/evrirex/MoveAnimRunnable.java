/*
 * Switches a bonus actor to the looping walk animation for one step's direction, with top mapped
 * to moveDown. The animation is set only when a different one is current, so consecutive steps the
 * same way continue without a restart. A direction other than top, left or right changes nothing.
 */
package app.evrirex;

import app.effects.KaraActor;
import cn.lorrolix.match3.core.enums.Direction;

public class MoveAnimRunnable implements Runnable {

    public final Direction direction;
    public final KaraActor element;

    public MoveAnimRunnable(ChainMoveStep chainMoveStep, Direction dir, KaraActor manimal) {
        this.direction = dir;
        this.element = manimal;
    }

    @Override
    public void run() {
        if (direction == Direction.top) {
            if (!"moveDown".equals(element.kara.getCurrentAnimationName())) {
                element.kara.setAnimation("moveDown", true);
                element.direction = Direction.top;
            }
        } else if (direction == Direction.left) {
            if (!"moveLeft".equals(element.kara.getCurrentAnimationName())) {
                element.kara.setAnimation("moveLeft", true);
                element.direction = Direction.left;
            }
        } else if (direction == Direction.right) {
            if (!"moveRight".equals(element.kara.getCurrentAnimationName())) {
                element.kara.setAnimation("moveRight", true);
                element.direction = Direction.right;
            }
        }
    }
}
