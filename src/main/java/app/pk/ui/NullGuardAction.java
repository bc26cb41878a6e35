/*
 * Does nothing but throw NullPointerException when run if the screen passed in was null.
 */
package app.pk.ui;

import cn.lorrolix.pk.core.ui.game.PkGameScreen;

import java.util.Objects;

public class NullGuardAction implements Runnable {

    public final PkGameScreen target;

    public NullGuardAction(PkGameScreen target) {
        this.target = target;
    }

    @Override
    public void run() {
        Objects.requireNonNull(target);
    }
}
