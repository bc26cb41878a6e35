package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook's GDXFacebookCallback: lets the game's code run; does nothing else. */
public interface GDXFacebookCallback {
	void onSuccess(Result result);

	void onError(GDXFacebookError error);

	void onFail(Throwable t);

	void onCancel();
}
