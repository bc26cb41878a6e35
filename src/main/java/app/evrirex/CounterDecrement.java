/*
 * Lowers a FallingItem's displayCount by one, never below zero, and runs once per absorbed copy as
 * it arrives.
 */
package app.evrirex;

import game.element.FallingItem;

public class CounterDecrement implements Runnable {
    public final FallingItem target;

    public CounterDecrement(BossAbsorbEffect e, FallingItem t) {
        target = t;
    }

    @Override
    public void run() {
        int remaining = target.displayCount - 1;
        if (remaining < 0) {
            remaining = 0;
        }
        target.displayCount = remaining;
    }
}
