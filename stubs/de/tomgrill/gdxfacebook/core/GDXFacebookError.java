package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook's GDXFacebookError: lets the game's code run; does nothing else. */
public class GDXFacebookError {
	private final String errorMessage;

	public GDXFacebookError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
