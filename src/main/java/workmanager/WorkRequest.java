package workmanager;

import android.os.Build;

import androidx.work.ListenableWorker;

import app.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A class which represents a unit of work.  This is the base class for
 * {@link OneTimeWorkRequest}.
 */

public abstract class WorkRequest {

    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    /**
     * Common implementation of input validation logic for {@link WorkRequest.WorkRequestBuilder}'s.
     */
    public abstract static class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>,
            W extends WorkRequest> {
        public WorkSpec workSpec;
        public Set<String> tags;
        public UUID id;

        /**
         * Every request gets a fresh random id and is tagged with the fully qualified class name
         * of its worker.
         */
        public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            id = UUID.randomUUID();
            workSpec = new WorkSpec(
                    id.toString(),
                    workerClass.getName());
            tags = new HashSet<>();

            tags.add(workerClass.getName());
        }

        /**
         * Creates a new {@link WorkRequest} based on the current state of the
         * {@link WorkRequest.WorkRequestBuilder}.
         *
         * @return A new {@link WorkRequest}
         */
        public final W build() {
            // Always builds a OneTimeWorkRequest, so the cast throws for any builder that is not a
            // OneTimeWorkRequestBuilder. The request is created before validation but is returned
            // only if validation passes.
            OneTimeWorkRequest returnVal =
                    new OneTimeWorkRequest((OneTimeWorkRequest.OneTimeWorkRequestBuilder) this);
            Constraints constraints = workSpec.constraints;
            boolean hasContentUriTriggerConstraint = Build.VERSION.SDK_INT >= 24
                    && constraints.hasContentUriTriggers();

            // Expedited work may require only network or storage. Idle, battery-not-low, content
            // triggers on API 24+ or charging on API 23+ each cause a rejection; charging is
            // accepted below API 23.
            boolean hasUnsupportedExpeditedConstraints =
                    constraints.requiresDeviceIdle
                            || constraints.batteryNotLow
                            || (Build.VERSION.SDK_INT >= 23 && constraints.requiresCharging)
                            || hasContentUriTriggerConstraint;

            if (workSpec.expedited && hasUnsupportedExpeditedConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }

            // Create a new id and WorkSpec so this builder can be used multiple times
            // for similar WorkRequests.
            id = UUID.randomUUID();
            // The request built above keeps the old spec; only the builder moves on to the copy
            // with a new id.
            workSpec = new WorkSpec(workSpec);
            workSpec.id = id.toString();
            return (W) returnVal;
        }
    }

    /**
     * @return The string representation of the {@link UUID} id of this work
     */
    public String getStringId() {
        return id.toString();
    }

}
