/*
 * Returns the role to idle after a boring animation, which lets act() schedule the next one.
 */
package app.effects;

public class SetStateOneTask implements Runnable {
    public final RoleActor role;

    public SetStateOneTask(RoleActor role) {
        this.role = role;
    }

    @Override
    public void run() {
        role.state = RoleActor.state_idle;
    }
}
