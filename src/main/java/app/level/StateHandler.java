package app.level;

/**
 * Named store of integer values that can be saved or reset.
 */
public interface StateHandler {

	public String getName();

	public void setValue(String key, int value);

	public void save();

	public void reset();

	/**
	 * The code of the booster the player has picked, or null.
	 */
	public default String getSelectedBoosterCode() {
		return null;
	}
}
