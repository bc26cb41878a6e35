package app.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import particle.ParticleActor;
import particle.ParticleResource;
import app.ui.SelfRemovingSpineActor;

public class StageUtil {

    public static void addImageToStage(String imagePath, float x, float y, Stage stage) {
        if (stage != null) {
            Group group = stage.getRoot();
            if (group != null) {
                // Adds to the stage root; nothing is added when the stage or its root is null.
                ParticleActor par = new ParticleActor(new ParticleResource.Config(imagePath));
                par.setPosition(x, y);
                group.addActor(par);
            }
        }
    }

    /**
     * action is passed to the actor unchanged and may be null.
     */
    public static void addButtonToGroup(String spinePath, float scale, String anim, String text, float x, float y, Group group, Runnable action) {
        if (group != null) {
            SelfRemovingSpineActor sa = new SelfRemovingSpineActor(spinePath, scale, anim, text, action);
            sa.setPosition(x, y);
            group.addActor(sa);
        }
    }

    /**
     * Always passes no action; use addTextToStageWithAction when a callback is needed.
     */
    public static void addButtonToStage(String spinePath, float scale, String anim, String text, float x, float y, Stage stage) {
        if (stage != null) {
            Group group = stage.getRoot();
            addButtonToGroup(spinePath, scale, anim, text, x, y, group, null);
        }
    }

    /**
     * Uses scale 1 and no animation name, so only the text is set.
     */
    public static void addTextToStage(String spinePath, String text, float x, float y, Stage stage) {
        if (stage != null) {
            Group group = stage.getRoot();
            addButtonToGroup(spinePath, 1f, null, text, x, y, group,null);
        }
    }

    public static void addTextToStageWithAction(String spinePath, String text, float x, float y, Stage stage,Runnable action) {
        if (stage != null) {
            Group group = stage.getRoot();
            addButtonToGroup(spinePath, 1f, null, text, x, y, group,action);
        }
    }

}
