package app.level;

/**
 * Named store of integer values that can be saved or reset.
 */
public interface StateHandler {

	/**
	 * The code of the booster the player has picked, or null.
	 */
	public String getSelectedBoosterCode();

	public void setValue(String key, int value);

	public void save();

	public void reset();
}
