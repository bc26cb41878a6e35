/*
 * Gives a clicked union covering group feedback only: it plays the no-match sound and runs the
 * preset ActorClicked action on the group's ui.secondary child, changing no covering state.
 */
package app.board2;

import app.util.MiscUtils;
import app.util.SoundManager;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Objects;

public class UnionCoveringClickListener extends ClickListener {

    public final UnionCoveringLayer.UnionCoveringGroup group;

    public UnionCoveringClickListener(UnionCoveringLayer.UnionCoveringGroup group) {
        this.group = group;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Throws NullPointerException before any sound when no group was given.
        Objects.requireNonNull(group);
        SoundManager.playSound("game/sound.element.nomatch");
        MiscUtils.addPresetAction((Group) group.ui.secondary,"action_common/ActorClicked");
    }
}
