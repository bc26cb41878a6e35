package constraints.controllers;

import constraints.ConstraintListener;
import constraints.ConstraintsCallback;
import constraints.WorkConstraintsTracker;
import constraints.trackers.ConstraintTracker;
import workmanager.Logger;
import workmanager.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * A component that is delegated to by {@link WorkConstraintsTracker}
 * and reports whether a certain class of constraints are met for a given set of
 * {@link WorkSpec}s.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {

    // Implemented by WorkConstraintsTracker, which receives the results.
    public interface Listener {
    }

    /**
     * Tracker whose listener set this controller joins while it has matching specs, and leaves
     * when it has none.
     */
    public ConstraintTracker<T> tracker;
    public Listener listener;

    /**
     * Ids of the specs given to the last replace call that carry this controller's constraint.
     * While it is empty, notifyListener reports nothing.
     */
    public final List<String> matchingWorkSpecIds = new ArrayList<>();

    /**
     * Last state received from the tracker. It stays null until the first onConstraintChanged, and
     * notifyListener treats null as not met.
     */
    public T state;

    public ConstraintController(
            ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onConstraintChanged(T newState) {
        state = newState;
        notifyListener(listener, state);
    }

    /**
     * Rebuilds the matching ids from scratch, joins or leaves the tracker to match, then reports
     * the result to the listener.
     */
    public void replace(Iterable<WorkSpec> workSpecs) {
        // Collect the ids of the work specs affected by this constraint.
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (isConstrained(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        // With no matching spec, leave the tracker so it stops delivering changes to this
        // controller.
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeController(this);
        } else {
            // Register with the tracker; the first registration starts tracking.
            synchronized (tracker.lock) {
                // add returns true only when this controller was not already registered, so a
                // repeated replace does not fetch the state again.
                if (tracker.listeners.add(this)) {
                    // Only the first listener reads the initial state and starts tracking. Later
                    // listeners reuse currentState.
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s", tracker.getClass().getSimpleName(),
                                        tracker.currentState));
                        tracker.startTracking();
                    }
                    // Pushes the current state into this controller, which also notifies the
                    // listener.
                    onConstraintChanged(tracker.currentState);
                }
            }
        }
        // Runs on every call, including when this controller was already registered. With no
        // matching ids, notifyListener returns at once.
        notifyListener(listener, state);
    }

    /**
     * Checks whether the {@link WorkSpec} is impacted by this Constraint.
     */
    public abstract boolean isConstrained(WorkSpec workSpec);

    /**
     * Whether the constraint controller thinks we should not run in the given state.
     */
    public abstract boolean isConstrainedState(T state);

    public final void notifyListener(Listener listener, T state) {
        if (matchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }

        // Listener must be the WorkConstraintsTracker. Any other implementation fails this cast
        // with ClassCastException.
        WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
        // A null state, meaning nothing has been received yet, counts as not met, the same as a
        // constrained state.
        if ((state == null || isConstrainedState(state))) {
            synchronized (workConstraintsTracker.lock) {
                ConstraintsCallback callback = workConstraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(matchingWorkSpecIds);
                }
            }
        } else {
            synchronized (workConstraintsTracker.lock) {
                // Only specs whose constraints are met across all controllers are passed on. The
                // list can be empty and is still delivered.
                ArrayList<String> metWorkSpecIds = new ArrayList<>();
                for (String workSpecId : matchingWorkSpecIds) {
                    if (workConstraintsTracker.areAllConstraintsMet(workSpecId)) {
                        Logger.get().debug(WorkConstraintsTracker.TAG,
                                String.format("Constraints met for %s", workSpecId));
                        metWorkSpecIds.add(workSpecId);
                    }
                }
                // The callback is read under the lock. When it is null, the result is dropped.
                ConstraintsCallback callback = workConstraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(metWorkSpecIds);
                }
            }
        }
    }
}
