/*
 * Keeps the zzr overlay and its c view disabled together during an animation: both are turned off
 * at start and back on at end or cancel.
 */
package adoverlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.ads.internal.overlay.zzr;

/**
 * Disables the overlay and its child view while an animation is running.
 */
public final class OverlayAnimationListener extends AnimatorListenerAdapter {
  public final zzr overlay;

  public OverlayAnimationListener(zzr overlay) {
    this.overlay = overlay;
  }

  public final void setButtonsEnabled(boolean enabled) {
    overlay.setEnabled(enabled);
    overlay.c.setEnabled(enabled);
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    setButtonsEnabled(true);
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    setButtonsEnabled(false);
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
    // Re-enabling on cancel means a cancelled animation cannot leave both views disabled.
    setButtonsEnabled(true);
  }
}
