package app.games.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.games.video.Videos;

/**
 * Simple {@link Videos.CaptureCapabilitiesResult} holding a status and capabilities.
 */
public final class CaptureCapabilitiesResultImpl
    implements Videos.CaptureCapabilitiesResult {
  /**
   * capabilities is passed back as given; nothing here checks it against the status.
   */
  public final Status status;
  public final VideoCapabilities capabilities;

  /**
   * Constructs a {@code CaptureCapabilitiesResult} with the given status and capabilities.
   */
  public CaptureCapabilitiesResultImpl(Status status,
      VideoCapabilities capabilities) {
    this.status = status;
    this.capabilities = capabilities;
  }

  @Override
  public final VideoCapabilities getCapabilities() {
    return capabilities;
  }

  @Override
  public final Status getStatus() {
    return status;
  }

}
