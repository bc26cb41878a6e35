package app.games.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.Videos;

/**
 * Simple {@link Videos.CaptureStateResult} holding a status and a capture state.
 */
public final class CaptureStateResultImpl implements Videos.CaptureStateResult {
  /**
   * The capture state is stored as given, with no check against the status.
   */
  public final Status status;
  public final CaptureState captureState;

  /**
   * Constructs a {@code CaptureStateResult} with the given status and capture state.
   */
  public CaptureStateResultImpl(Status status, CaptureState captureState) {
    this.status = status;
    this.captureState = captureState;
  }

  @Override
  public final CaptureState getCaptureState() {
    return captureState;
  }

  @Override
  public final Status getStatus() {
    return status;
  }
}
