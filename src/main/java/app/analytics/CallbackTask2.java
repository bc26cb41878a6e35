/*
 * Runs one of two queries on client.g, picked by kind, and passes receiver so the result is
 * delivered to it. If the task fails, onFailure answers the receiver with zzd(null) instead.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class CallbackTask2 extends AbstractMeasurementTask {
    public final zzbz receiver;
    // 0 requests the cached app instance id, 1 the current screen class.
    public final int kind;
    public final zzee client;

    public CallbackTask2(zzee client, zzbz receiver, int kind) {
        super(client, true);
        this.kind = kind;
        this.client = client;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            // checkNotNull throws if client.g is still null, so the query is never issued against
            // an unset field.
            Preconditions.checkNotNull(client.g).getCachedAppInstanceId(this.receiver);
            return;
            // Any kind other than 0 takes this branch, not only 1.
            default:
            Preconditions.checkNotNull(client.g).getCurrentScreenClass(this.receiver);
            return;
        }
    }

    @Override
    public final void onFailure() {
        switch (this.kind) {
            case 0:
            // Each kind answers failure the same way, with null.
            receiver.zzd(null);
            return;
            default:
            receiver.zzd(null);
            return;
        }
    }
}
