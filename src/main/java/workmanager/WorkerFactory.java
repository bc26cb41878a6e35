package workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

/**
 * A factory which creates {@link ListenableWorker} instances.
 *
 * @see DefaultWorkerFactory
 */

abstract public class WorkerFactory {

    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");


    /**
     * creates an instance of {@link ListenableWorker}, given it's name.
     *
     * @param appContext     The application {@link Context}
     * @param workerClassName The fully-qualified class name of the worker
     * @param workerParameters    The parameters of the worker
     * @return A new instance of {@link ListenableWorker}, or {@code null} if it could not be created
     */
    public final ListenableWorker createWorker2(Context appContext, String workerClassName,
                                           WorkerParameters workerParameters) {
        // A class that cannot be loaded or constructed is logged and yields null rather than an
        // exception; only a reused worker throws.
        ListenableWorker worker = null;
        Class<? extends ListenableWorker> clazz = null;
        // asSubclass throws when the class is not a ListenableWorker, and that is caught the same
        // way as a missing class.
        try {
            // noinspection unchecked
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable throwable) {
            Logger.get().error(TAG, "Invalid class: " + workerClassName, throwable);
        }

        if (clazz != null) {
            try {
                // The worker must declare a constructor taking exactly (Context,
                // WorkerParameters); if it is missing or inaccessible, the exception is caught and
                // null is returned.
                Constructor<? extends ListenableWorker> constructor =
                        clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
                worker = constructor.newInstance(appContext, workerParameters);
            } catch (Throwable throwable) {
                Logger.get()
                        .error(
                                TAG,
                                "Could not instantiate " + workerClassName,
                                throwable);
            }
        }

        // A worker that has already been invoked is never handed out; this throws instead of
        // returning it.
        if (worker != null && worker.isUsed()) {
            throw new IllegalStateException(
                    String.format(
                        "WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which "
                                + "has already been invoked. createWorker() must always return a new "
                                + "instance of a ListenableWorker.",
                        getClass().getName(),
                        workerClassName));
        }
        return worker;
    }
}
