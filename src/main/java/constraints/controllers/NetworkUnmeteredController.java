/*
 * Selects work that needs an unmetered network and reports it blocked whenever the device is
 * offline or on a metered connection, using the shared network state tracker.
 */
package constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import constraints.NetworkState;
import constraints.trackers.ItemWidget;
import workmanager.config.WorkManagerConfiguration;
import workmanager.model.WorkSpec;

/**
 * A {@link ConstraintController} which tracks whether current network is unmetered or not.
 *
 */
public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context,
                                      WorkManagerConfiguration config) {
        super(ItemWidget.getInstance(context, config).networkStateTracker);
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        NetworkType requiredNetworkType = workSpec.constraints.requiredNetworkType;
        // Temporarily-unmetered requests are matched only on API 30 (R) and above; on older
        // versions such work is not matched here.
        return requiredNetworkType == NetworkType.UNMETERED
                || (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isConstrainedState(NetworkState networkState) {
        // Example: connected and metered gives true, so the matched work is reported as not met.
        return !networkState.isConnected || networkState.isMetered;
    }
}
