/*
 * Pairs a PKInfoUser with a PlayerState reference that is stored apart from the PKInfoUser's own
 * state field. The no-argument constructor leaves both fields null until the setters are called.
 */
package cn.lorrolix.pk.core.restful.entities;

import state.PlayerState;

public class PKInfoUserPKState {
	private PKInfoUser infoUser;
	private PlayerState state;
	
	public PKInfoUserPKState(){
		
	}
	
	public PKInfoUserPKState(PKInfoUser infoUser, PlayerState state) {
		super();
		this.infoUser = infoUser;
		this.state = state;
	}

	public PKInfoUser getInfoUser() {
		return infoUser;
	}

	public PlayerState getState() {
		return state;
	}

	public void setInfoUser(PKInfoUser infoUser) {
		this.infoUser = infoUser;
	}

	public void setState(PlayerState state) {
		this.state = state;
	}
}
