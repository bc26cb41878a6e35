/*
 * Adds particle effects and SelfRemovingSpineActor instances at a position, either to a Stage's
 * root group or to a given group. Every stage overload passes through addSpineToGroup, and every
 * method does nothing when the stage or group is null.
 */
package app.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import particle.ParticleActor;
import particle.ParticleResource;
import app.ui.SelfRemovingSpineActor;

public class StageUtil {

    public static void addParticleToStage(String particlePath, float x, float y, Stage stage) {
        if (stage != null) {
            Group group = stage.getRoot();
            if (group != null) {
                // A new ParticleActor and config are built from the path on each call; nothing is
                // cached.
                ParticleActor par = new ParticleActor(new ParticleResource.Config(particlePath));
                par.setPosition(x, y);
                group.addActor(par);
            }
        }
    }

    public static void addSpineToGroup(String spinePath, float scale, String skinName, String animationName, float x, float y, Group group, Runnable action) {
        if (group != null) {
            // The Runnable, which may be null, goes to the actor along with the spine arguments;
            // SelfRemovingSpineActor decides how it is used.
            SelfRemovingSpineActor sa = new SelfRemovingSpineActor(spinePath, scale, skinName, animationName, action);
            sa.setPosition(x, y);
            group.addActor(sa);
        }
    }

    /**
     * Always passes no action; the addSpineToStage that takes a Runnable passes one.
     */
    public static void addSpineToStage(String spinePath, float scale, String skinName, String animationName, float x, float y, Stage stage) {
        if (stage != null) {
            Group group = stage.getRoot();
            // The root is not null-checked here; addSpineToGroup's own check covers it.
            addSpineToGroup(spinePath, scale, skinName, animationName, x, y, group, null);
        }
    }

    /**
     * Uses scale 1 and no skin name, so only the animation is set.
     */
    public static void addSpineToStage(String spinePath, String animationName, float x, float y, Stage stage) {
        if (stage != null) {
            Group group = stage.getRoot();
            addSpineToGroup(spinePath, 1f, null, animationName, x, y, group,null);
        }
    }

    public static void addSpineToStage(String spinePath, String animationName, float x, float y, Stage stage,Runnable action) {
        if (stage != null) {
            Group group = stage.getRoot();
            // Scale 1 and no skin, as in the overload above, but with the caller's Runnable.
            addSpineToGroup(spinePath, 1f, null, animationName, x, y, group,action);
        }
    }

}
