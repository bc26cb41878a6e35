/*
 * Runs one of two calls on client.g, picked by which constructor built the task. The String
 * constructor sets kind 0 and ends an ad unit exposure. The MeasurementListener constructor sets
 * kind 1 and registers that listener. The single argument field holds either value, and run casts
 * it back according to kind.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class EventTask extends AbstractMeasurementTask {
    // 0 ends an ad unit exposure, 1 registers an event listener.
    public final int kind;
    public final zzee client;
    public final Object argument;

    public EventTask(zzee client, MeasurementListener measurementListener) {
        super(client, true);
        // kind and argument are set together, so kind 1 always pairs with a MeasurementListener
        // argument.
        this.kind = 1;
        this.client = client;
        this.argument = measurementListener;
    }

    public EventTask(zzee client, String adUnitId) {
        super(client, true);
        this.kind = 0;
        this.client = client;
        this.argument = adUnitId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            // The cast to String holds because kind 0 is set only by the String constructor.
            Preconditions.checkNotNull(client.g).endAdUnitExposure((String) argument, elapsedRealtime);
            return;
            default:
            Preconditions.checkNotNull(client.g).registerOnMeasurementEventListener((MeasurementListener) this.argument);
            return;
        }
    }
}
