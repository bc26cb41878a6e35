/*
 * A Runnable that, when run, moves an element to the given stage coordinates, adds it to the
 * owner's GameScreen2 board, stores it in gameData at the element's grid cell and then sets the
 * owning jar back to stage 3.
 */
package game.element;

import app.level.BoardElement;
import app.level.result.GameScreen2;

public class PlaceElementTask implements Runnable {
    public final float targetX;
    public final float targetY;
    public final BoardElement element;
    public final LockedJarElement owner;

    public PlaceElementTask(LockedJarElement actor, BoardElement newElement, float x2, float y2) {
        owner = actor;
        element = newElement;
        targetX = x2;
        targetY = y2;
    }

    @Override
    public void run() {
        element.setPosition(targetX, this.targetY);
        ((GameScreen2) owner.board).board
                .addElement(element);
        ((GameScreen2) owner.board).gameData.putCell(element.posX, element.posY,
                element);
        // Setting stage last gives the jar all three lock layers again once the new element is in
        // place.
        owner.stage = 3;
    }
}
