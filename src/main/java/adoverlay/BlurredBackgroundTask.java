/*
 * Builds an overlay background off a bitmap from zzt.zzu(). zza loads the bitmap, blurs it when
 * the layout's options allow, wraps the blurred or original bitmap in a BitmapDrawable and posts
 * it through zzs.zza inside a zzi runnable. If no bitmap loads, nothing is posted.
 */
package adoverlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.overlay.zzi;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;

public final class BlurredBackgroundTask extends zzb {
  public final zzl layout;

  public BlurredBackgroundTask(zzl layout) {
    this.layout = layout;
  }

  @Override
  public final void zza() {
    // Load the background bitmap
    Bitmap thumbnail = zzt.zzu().zza(layout.c.zzo.zzf);

    if (thumbnail != null) {
      zzt.zzp();
      zzj options = layout.c.zzo;

      // Blur runs only when zzd is set and zze lies in (0, 25], the radius range
      // ScriptIntrinsicBlur accepts; for example 12.5 blurs, while 0 or 30 keeps the original.
      Bitmap blurredBitmap = options.zzd && !(options.zze <= 0f)
          && !(options.zze > 25f) ? blur(thumbnail, layout.zzb, options.zze) : null;

      BitmapDrawable background;

      // A null here means either blurring was skipped or blur failed with a RuntimeException.
      if (blurredBitmap != null) {
        background = new BitmapDrawable(layout.zzb.getResources(), blurredBitmap);
      } else {
        background = new BitmapDrawable(layout.zzb.getResources(), thumbnail);
      }

      // Hand the background over to the main thread
      zzs.zza.post(new zzi(this, background));
    }
  }

  private Bitmap blur(Bitmap bitmap, Context context, float radius) {
    try {
      // dst feeds the input allocation and ret receives the blurred pixels, so both share the
      // source's width and height.
      Bitmap dst = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
      Bitmap ret = Bitmap.createBitmap(dst);

      RenderScript renderScript = RenderScript.create(context);
      try {
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur
            .create(renderScript, Element.U8_4(renderScript));
        Allocation baseAllocation = Allocation.createFromBitmap(renderScript, dst);
        Allocation retAllocation = Allocation.createFromBitmap(renderScript, ret);
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.setInput(baseAllocation);
        scriptIntrinsicBlur.forEach(retAllocation);
        retAllocation.copyTo(ret);
        // The allocations and script are released only after the result is copied into ret.
        baseAllocation.destroy();
        retAllocation.destroy();
        scriptIntrinsicBlur.destroy();

        return ret;
      } finally {
        // The RenderScript context is destroyed even when a step above throws.
        renderScript.destroy();
      }
    } catch (RuntimeException e) {
      // Fall back to the unblurred bitmap
      return null;
    }
  }
}
