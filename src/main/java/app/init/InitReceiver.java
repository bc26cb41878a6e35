package app.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.internal.ads.zzbzs;

/**
 * A broadcast receiver that hands every received broadcast to the ads library's
 * internal helpers.
 */
public final class InitReceiver extends BroadcastReceiver {
  /** {@inheritDoc} */
  @Override
  public final void onReceive(Context context, Intent intent) {
    // Both calls pass through on every broadcast; the intent is never inspected, so any action
    // that reaches this receiver has the same effect.
    zzbzs.zzi();
    zzd.zza(context);
  }
}
