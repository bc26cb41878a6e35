/*
 * Runs one of two queries on client.g, picked by kind, and hands receiver to that query so the
 * answer is delivered there. If the task fails, onFailure calls the receiver's zzd with null.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class CallbackTask extends AbstractMeasurementTask {
    public final zzbz receiver;
    // 0 requests the GMP app id, 1 the current screen name.
    public final int kind;
    public final zzee client;

    public CallbackTask(zzee client, zzbz receiver, int kind) {
        super(client, true);
        this.kind = kind;
        this.client = client;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            // checkNotNull throws if client.g is null, so the query is only issued once the field
            // has been set.
            Preconditions.checkNotNull(client.g).getGmpAppId(receiver);
            return;
            // Any kind other than 0 lands here, not just 1.
            default:
            Preconditions.checkNotNull(client.g).getCurrentScreenName(receiver);
            return;
        }
    }

    @Override
    public final void onFailure() {
        switch (this.kind) {
            case 0:
            // Both branches deliver the same null, so the receiver cannot tell which query failed.
            receiver.zzd(null);
            return;
            default:
            receiver.zzd(null);
            return;
        }
    }
}
