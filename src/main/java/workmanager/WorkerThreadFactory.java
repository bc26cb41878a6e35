/*
 * Creates named threads for running work and numbers them from a per-factory counter.
 */
package workmanager;

import androidx.work.a_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkerThreadFactory implements ThreadFactory {

    public final boolean useWmPrefix;
    public final AtomicInteger threadCount;

    public WorkerThreadFactory(a_2 conf, boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name;
        if (useWmPrefix) {
            name = "WM.task-";
        } else {
            name = "androidx.work-";
        }
        // incrementAndGet is atomic and starts numbering at 1, so concurrent calls get distinct
        // names such as "WM.task-1" and then "WM.task-2".
        return new Thread(runnable, name + threadCount.incrementAndGet());
    }
}
