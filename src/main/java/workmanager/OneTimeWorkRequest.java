package workmanager;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

/**
 * A {@link WorkRequest} for non-repeating work.
 */

public final class OneTimeWorkRequest extends WorkRequest {

    /**
     * Used to create a {@link OneTimeWorkRequest}.
     */
    public static final class OneTimeWorkRequestBuilder
            extends WorkRequestBuilder<OneTimeWorkRequestBuilder, OneTimeWorkRequest> {

        /**
         * Constructs a request for a given {@link ListenableWorker} class.
         *
         * @param workerClass The class for the object to do the work.
         */
        public OneTimeWorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // Set after super() because the WorkSpec exists only once the base builder has created
            // it.
            workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }
    }

    /**
     * Constructs a {@code OneTimeWorkRequest}
     *
     * @param builder The {@link OneTimeWorkRequest.OneTimeWorkRequestBuilder} to construct from
     */
    public OneTimeWorkRequest(OneTimeWorkRequestBuilder builder) {
        // Takes the builder's current id, spec and tags. build() then gives the builder a fresh id
        // and spec, but the tag set stays shared with the builder.
        super(builder.id, builder.workSpec, builder.tags);
    }
}
