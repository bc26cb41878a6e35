/*
 * A Runnable that removes the pop effect actor first and then has the role explode its stored
 * targets.
 */
package app.effects;

import app.ui.SpineActor;

/**
 * Runs when a role's pop effect has played its explosion: the effect goes and the power's
 * targets explode.
 */
public class ExplodeFinishTask implements Runnable {

	public final RoleActor role;
	public final SpineActor popObject;

	public ExplodeFinishTask(RoleActor role, SpineActor popObject) {
		this.role = role;
		this.popObject = popObject;
	}

	@Override
	public void run() {
		popObject.remove();
		role.explodeTargets();
	}
}
