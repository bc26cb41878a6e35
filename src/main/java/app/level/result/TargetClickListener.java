/*
 * Click handler that collects the dialog's role only when a role exists, reports itself full, and
 * the board currently allows operations; a click in any other state does nothing.
 */
package app.level.result;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.effects.RoleActor;

public class TargetClickListener extends ClickListener {

    public final DialogView handler;

    public TargetClickListener(DialogView handler) {
        this.handler = handler;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        final RoleActor actor = handler.role != null && handler.role.isFull() ? handler.role : null;
        if (actor != null) {
            if (handler.board.canOperate()) {
                handler.collectRole(actor);
            }
        }
    }
}
