/*
 * Marks work that requires a not-roaming network and judges network states for it. The base class
 * uses isConstrained to select the work and isConstrainedState on each update from the shared
 * network state tracker. Below API 24 the roaming flag is ignored and only the connection matters.
 */
package constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import constraints.NetworkState;
import constraints.trackers.ItemWidget;
import workmanager.Logger;
import workmanager.config.WorkManagerConfiguration;
import workmanager.model.WorkSpec;

/**
 * A {@link ConstraintController} which tracks whether current network is roaming or not.
 * {@link androidx.work.NetworkType#NOT_ROAMING} applies for {@link Build.VERSION_CODES#N}
 * API level and higher.
 *
 */
public class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context,
                                       WorkManagerConfiguration config) {
        super(ItemWidget.getInstance(context, config).networkStateTracker);
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrainedState(NetworkState networkState) {
        // Before API 24 the state is blocked only when disconnected, so a roaming device still
        // lets the work run; the debug message is logged on every such evaluation.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(
                    TAG,
                    "Not-roaming network constraint is not supported before API 24, "
                            + "only checking for connected state.");
            return !networkState.isConnected;
        } else {
            return !networkState.isConnected || !networkState.isNotRoaming;
        }
    }
}
