package constraints.controllers;

import android.content.Context;

import constraints.trackers.ItemWidget;
import workmanager.config.WorkManagerConfiguration;
import workmanager.model.WorkSpec;

/**
 * A {@link ConstraintController} which tracks the battery charging constraint via the use of a
 * boolean flag.
 *
 */
public class ChargingController extends ConstraintController<Boolean> {

    public ChargingController(Context context,
                              WorkManagerConfiguration taskExecutor) {
        super(ItemWidget.getInstance(context, taskExecutor).batteryChargingTracker);
    }

    /**
     * Only specs that require charging are tracked.
     */
    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    /**
     * Work may run only while charging. A null state is filtered out by notifyListener before this
     * is reached.
     */
    @Override
    public boolean isConstrainedState(Boolean isCharging) {
        return !isCharging;
    }
}
