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
 * A {@link ConstraintController} which tracks whether current network is metered or not.
 * Metered constraint applies only for {@link Build.VERSION_CODES#O} API level
 * or higher; below that only the connected state is checked.
 *
 */
public class NetworkMeteredController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context,
                                    WorkManagerConfiguration config) {
        super(ItemWidget.getInstance(context, config).networkStateTracker);
    }

    /**
     * Matches only METERED specs.
     */
    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrainedState(NetworkState networkState) {
        // Below API 26 metering is ignored, and this debug line is logged on every check.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(
                    TAG,
                    "Metered network constraint is not supported before API 26, "
                            + "only checking for connected state.");
            return !networkState.isConnected;
        } else {
            // From API 26, work is blocked unless the network is both connected and metered, so an
            // unmetered connection does not satisfy METERED.
            return !networkState.isConnected || !networkState.isMetered;
        }
    }
}
