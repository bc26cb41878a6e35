package constraints.controllers;

import android.content.Context;

import constraints.trackers.ItemWidget;
import workmanager.config.WorkManagerConfiguration;
import workmanager.model.WorkSpec;

/**
 * A {@link ConstraintController} which tracks a simple boolean constraint, battery not low
 * (mode 0) or storage not low (any other mode), via the use of boolean flags.
 *
 */
public class FlaggedConstraintController extends ConstraintController<Boolean> {
    /**
     * 0 selects the battery-not-low requirement in isConstrained. Any other value selects
     * storage-not-low.
     */
    public final int mode;

    public FlaggedConstraintController(
            Context context,
            WorkManagerConfiguration taskExecutor,
            int mode) {
        // Only mode 1 picks the storage tracker. Every other value, 0 included, picks the battery
        // tracker.
        super(mode != 1
                ? ItemWidget.getInstance(context, taskExecutor).batteryNotLowTracker
                : ItemWidget.getInstance(context, taskExecutor).storageNotLowTracker);
        this.mode = mode;
    }

    @Override
    public boolean isConstrained(WorkSpec workSpec) {
        switch (mode) {
            case 0:
                return workSpec.constraints.requiresBatteryNotLow;
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    /**
     * A false flag blocks work in every mode. notifyListener filters out null first, so unboxing
     * never sees null from that path.
     */
    @Override
    public boolean isConstrainedState(Boolean flag) {
        switch (mode) {
            case 0:
                return !flag;
            default:
                return !flag;
        }
    }
}
