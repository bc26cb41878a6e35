/*
 * Decides which work needs a plain connected network and whether a network state blocks it. The
 * base class calls isConstrained to pick matching work specs and isConstrainedState on each update
 * from the shared network state tracker; on API 26 and above a connection must also be validated
 * to count.
 */
package constraints.controllers;

import android.content.Context;

import androidx.work.NetworkType;

import constraints.NetworkState;
import constraints.trackers.ItemWidget;
import workmanager.config.WorkManagerConfiguration;
import workmanager.model.WorkSpec;

/**
 * A {@link ConstraintController} which tracks whether current network is available or not.
 * This handles {@link androidx.work.NetworkType#CONNECTED}.
 *
 */
public class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context,
                                      WorkManagerConfiguration taskExecutor) {
        super(ItemWidget.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrainedState(NetworkState networkState) {
        // Example: on API 26 or later, connected but not validated returns true, so matching work
        // is reported as not met.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                ? !networkState.isConnected || !networkState.isValidated
                : !networkState.isConnected;
    }
}
