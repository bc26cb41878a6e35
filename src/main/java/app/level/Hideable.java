package app.level;

/**
 * A view that can be hidden.
 */
public interface Hideable {

	/**
	 * The interface does not say whether a hidden view can be shown again.
	 */
	void hide();
}
