/*
 * Holds one app-wide Listener in a static field; the interface declares no methods.
 */
package app.bridge;

public class ListenerHolder {
	public static Listener listener;
	
	public interface Listener {
		
	}
}
