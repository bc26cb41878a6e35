/*
 * A layout that builds a zzas wrapper from the given HTML and two path strings, and passes
 * intercepted touches to it unless touchBlocked is set; both paths return false, so children still
 * receive every touch.
 */
package adoverlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzas;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class AdOverlayLayout extends RelativeLayout {

  @VisibleForTesting
  public final zzas webViewWrapper;

  @VisibleForTesting
  public boolean touchBlocked;

  public AdOverlayLayout(Context context, String htmlContent, String assetPath, String baseUrl) {
    super(context);
    webViewWrapper = new zzas(context, htmlContent);
    webViewWrapper.zzo(assetPath);
    webViewWrapper.zzn(baseUrl);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    // While blocked, the wrapper receives no events at all.
    if (touchBlocked) {
      return false;
    }

    // Forward the event to the wrapper without consuming it
    webViewWrapper.zzm(event);
    return false;
  }
}
