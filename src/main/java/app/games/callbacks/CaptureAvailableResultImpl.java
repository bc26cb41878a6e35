package app.games.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.Videos;

/**
 * Simple {@link Videos.CaptureAvailableResult} holding a status and an availability flag.
 */
public final class CaptureAvailableResultImpl implements Videos.CaptureAvailableResult {
  /**
   * Both fields are final and public, so the result cannot change after it is built.
   */
  public final Status status;
  public final boolean available;

  /**
   * Constructs a {@code CaptureAvailableResult} with the given status and availability.
   */
  public CaptureAvailableResultImpl(Status status, boolean available) {
    this.status = status;
    this.available = available;
  }

  @Override
  public final Status getStatus() {
    return status;
  }

  @Override
  public final boolean isAvailable() {
    return available;
  }

}
