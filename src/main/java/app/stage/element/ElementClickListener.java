/*
 * Removes a board element from its board when it is clicked, but only while its level is ready,
 * not locked and not settling, and LevelBoard.isSelectable accepts the element.
 */
package app.stage.element;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.level.BoardElement;
import app.level.LevelBoard;

public class ElementClickListener extends ClickListener {

    public final BoardElement element;

    public ElementClickListener(BoardElement element) {
        this.element = element;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        LevelBoard level = element.level;
        if (level.ready && !level.locked && !level.settling) {
            if (LevelBoard.isSelectable(element)) {
                element.removeFromBoard();
            }
        }
    }
}
