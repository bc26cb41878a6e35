/*
 * Makes the role panel's resultMap group visible again, undoing the hiding that updateLabel does
 * while the level settles.
 */
package app.effects;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ShowRoleTask implements Runnable {
    public final RoleActor role;

    public ShowRoleTask(RoleActor role) {
        this.role = role;
    }

    @Override
    public void run() {
        ((Group) role.panel.resultMap).setVisible(true);
    }
}
