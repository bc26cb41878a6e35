/*
 * Runnable that lets a frozen element go: it clears the frozen flag and passes the element to the
 * board's cascade handler to drop again.
 */
package app.level;

import app.level.result.GameScreen2;
import app.match.handlers.CascadeHandler;

public class ElementReleaseTask implements Runnable {

    public final BoardElement element;

    public ElementReleaseTask(BoardElement element) {
        this.element = element;
    }

    @Override
    public void run() {
        //将元素解冻
        this.element.frozen = false;
        //重新下落元素
        ((CascadeHandler) ((GameScreen2) this.element.board).cascadeHandler).onElementDropped(this.element);
    }
}
