package app.games.callbacks;

/**
 * Receives a single result value.
 */
public interface ValueCallback {
  /**
   * value may be of any type, and nothing here rules out null.
   */
  void onResult(Object value);
}
