/*
 * Adds a Spine character for a lost round to the game screen. It plays "lose" once, then loops
 * "idle", placed at half the role group's width and at that group's y.
 */
package app.pk.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Objects;

import app.ui.SpineActor;
import cn.lorrolix.pk.core.ui.game.PkGameScreen;

public class LoseRoleSpawner implements Runnable {

    public final PkGameScreen target;

    public LoseRoleSpawner(PkGameScreen target) {
        this.target = target;
    }

    @Override
    public void run() {
        PkGameScreen screen = target;
        // Fails fast with NullPointerException if no screen was given.
        Objects.requireNonNull(screen);
        SpineActor character = new SpineActor("pk/roleLose");
        character.setAnimation("lose", false);
        // Queued on track 0 after "lose" with no delay, so "idle" loops once "lose" ends.
        character.addAnimation(0, "idle", true, 0f);
        character.setPosition(((Group) screen.widgets.roleGroup).getWidth() / 2f, ((Group) screen.widgets.roleGroup).getY());
        screen.addActor(character);
    }
}
