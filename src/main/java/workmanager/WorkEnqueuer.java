package workmanager;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkEnqueuer {

    public WorkEnqueuer(int i) {
    }

    /**
     * Enqueues a single {@link WorkRequest}.
     */
    public Operation enqueue(WorkRequest work) {
        // A single request is wrapped in an immutable one-element list, so it goes through the
        // same enqueueAll path as a batch.
        List<WorkRequest> requests = Collections.singletonList(work);
        return enqueueAll(requests);
    }

    /**
     * Enqueues all {@link WorkRequest}s provided.
     *
     * @param requests {@link List} of
     *                 {@link WorkRequest}s
     * @return An {@link Operation}
     */
    public abstract Operation enqueueAll(List<? extends WorkRequest> requests);

}
