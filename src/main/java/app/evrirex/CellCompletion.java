/*
 * Completion callback that brings its cell to the front and runs the next step only when index
 * equals the size of the target map; any other index only reorders the cell.
 */
package app.evrirex;

import app.level.BoardElement;

import java.util.Map;

public class CellCompletion implements Runnable {
    public final BoardElement cell;
    public final int index;
    public final Map targets;
    public final Runnable next;

    public CellCompletion(ElementMoveEffect o, BoardElement c, int i, Map t, Runnable n) {
        cell = c;
        index = i;
        targets = t;
        next = n;
    }

    @Override
    public void run() {
        // 将目标元素移动到最前
        cell.toFront();
        if (index == targets.size()) {
            if (next != null) {
                next.run();
            }
        }
    }
}
