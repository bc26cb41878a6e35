/*
 * Handles a tap on a board element. The tap is ignored when the level status is negative, the
 * board is not ready, is locked or is settling, or LevelBoard.isSelectable rejects the element.
 * Otherwise the element removes itself from the board.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.level.BoardElement;
import app.level.LevelBoard;

public class ElementClickListener extends ClickListener {
    /**
     * The element this listener was attached to; it also supplies the LevelBoard through its level
     * field.
     */
    public final BoardElement element;

    public ElementClickListener(BoardElement element) {
        this.element = element;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        LevelBoard board = element.level;
        if (board.levelInfo.status < 0) {
            return;
        }

        if (!board.ready || board.locked || board.settling) {
            return;
        }
        if (!LevelBoard.isSelectable(element)) {
            return;
        }
        element.removeFromBoard();
    }
}
