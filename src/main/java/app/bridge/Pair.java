package app.bridge;

/**
 * Two values held together, such as the two element types of a swap.
 */
public class Pair {
	/**
	 * Neither value is checked; null is kept as given and both fields can be reassigned.
	 */
	public Object first;
	public Object second;

	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
