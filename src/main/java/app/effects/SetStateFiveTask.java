/*
 * Sets the role's state to 5, a value with no named constant, so act() plays no idle chatter until
 * the state is idle again.
 */
package app.effects;

public class SetStateFiveTask implements Runnable {
    public final RoleActor role;

    public SetStateFiveTask(RoleActor role) {
        this.role = role;
    }

    @Override
    public void run() {
        role.state = 5;
    }
}
