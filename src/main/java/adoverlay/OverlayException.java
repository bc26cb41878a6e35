/*
 * A checked exception built from either a message or a wrapped cause.
 */
package adoverlay;

public final class OverlayException extends Exception {
  public OverlayException(String message) {
    super(message);
  }

  public OverlayException(Throwable cause) {
    super("Could not obtain webview for the overlay.", cause);
  }
}
