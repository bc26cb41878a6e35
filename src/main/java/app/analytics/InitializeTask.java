/*
 * Connects the client to the measurement service and initializes it. It stores the result of
 * client.zzf in client.g and stops with a warning if that is null. Otherwise it builds a zzcl from
 * the dynamite module versions, the optional app id and name with the client's tag, the extras and
 * zzfq.zza(context). It then calls initialize with the wrapped context. An exception from any step
 * goes to client.a(e, true, false) rather than propagating.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzfq;

public final class InitializeTask extends AbstractMeasurementTask {
    public final String appId;
    public final String appName;
    public final Context context;
    public final Bundle extras;
    public final zzee client;

    public InitializeTask(zzee client, String appId, String appName, Context context, Bundle extras) {
        super(client, true);
        this.client = client;
        this.appId = appId;
        this.appName = appName;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public final void run() {
        try {
            String appNameValue;
            String appIdValue;
            String tag;

            // When zzee.c accepts the id and name, they are sent together with the client's field
            // a; otherwise all three go as null.
            if (zzee.c(this.appId, this.appName)) {
                appNameValue = this.appName;
                appIdValue = this.appId;
                tag = this.client.a;
            } else {
                tag = null;
                appNameValue = null;
                appIdValue = null;
            }

            Preconditions.checkNotNull(this.context);
            // CallbackTask, CallbackTask2 and EventTask read this same client.g field, so they
            // rely on this assignment.
            this.client.g = this.client.zzf(this.context, true);

            if (this.client.g == null) {
                Log.w(this.client.a, "Failed to connect to measurement client.");
                return;
            }

            int localVersion = DynamiteModule.getLocalVersion(this.context, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteModule.getRemoteVersion(this.context, "com.google.android.gms.measurement.dynamite");
            // With local 5 and remote 7 the max is 7 and the next flag is false; with local 7 and
            // remote 5 the max is 7 and the flag is true.
            int maxVersion = Math.max(localVersion, remoteVersion);
            zzcl params = new zzcl(73000L, maxVersion, remoteVersion < localVersion, tag, appIdValue, appNameValue, this.extras, zzfq.zza(this.context));
            Preconditions.checkNotNull(this.client.g).initialize(ObjectWrapper.wrap(this.context), params, timestamp);
        } catch (Exception e) {
            // This also catches the NullPointerException from checkNotNull when context is null.
            this.client.a(e, true, false);
        }
    }
}
