/*
 * One value object serves two purposes, selected by the constructor used. As a transaction, it
 * deletes uploaded events and schedules the next upload. As a schedulable, it schedules a Runnable
 * or Callable on a task scheduler's executor. The kind field decides which of the two casts of the
 * shared fields is valid.
 */
package app.sync.tasks;

import persistence.PersistedEvent;
import scheduling.CallableTask;
import scheduling.RunnableTask;
import scheduling.ScheduledTask;
import scheduling.TaskScheduler;
import synchronization.EventEncoder;
import transport.CodecFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements EventEncoder.Transaction, ScheduledTask.Schedulable {
    /**
     * The meaning of these fields depends on kind: for kind 0 they hold the codec, events,
     * relative delay and uploader; for kinds 1 and 2 they hold the time unit, task, delay and
     * scheduler.
     */
    public final Object unit;
    public final Object payload;
    public final long delay;
    public final Object owner;
    // 0: upload bookkeeping transaction, 1: delayed Runnable, 2: delayed Callable
    public final int kind;

    /**
     * Kind 0: callTime is an offset that execute adds to the current time, not an absolute time.
     */
    public DelayedTask(Uploader uploader, Iterable<PersistedEvent> contents, CodecFactory event, long callTime) {
        this.kind = 0;
        this.owner = uploader;
        this.payload = contents;
        this.unit = event;
        this.delay = callTime;
    }

    public DelayedTask(TaskScheduler scheduler, Runnable runnable, long delay, TimeUnit timeUnit) {
        this.kind = 1;
        this.owner = scheduler;
        this.payload = runnable;
        this.delay = delay;
        this.unit = timeUnit;
    }

    public DelayedTask(TaskScheduler scheduler, Callable callable, long delay, TimeUnit timeUnit) {
        this.kind = 2;
        this.owner = scheduler;
        this.payload = callable;
        this.delay = delay;
        this.unit = timeUnit;
    }

    /**
     * Kind 1 wraps the Runnable in a RunnableTask and kind 2 wraps the Callable in a CallableTask.
     * Both are scheduled on the scheduler's executor after delay units, and the callback is handed
     * to the wrapper.
     */
    @Override
    public ScheduledFuture schedule(final ScheduledTask.Callback callback) {
        if (kind != 1) {
            TaskScheduler taskScheduler = (TaskScheduler) this.owner;
            final Callable callable = (Callable) this.payload;
            final long delayTime = this.delay;
            final TimeUnit timeUnit = (TimeUnit) this.unit;
            return taskScheduler.executor.schedule(new CallableTask(taskScheduler, callable, callback), delayTime, timeUnit);
        } else {
            TaskScheduler taskScheduler = (TaskScheduler) this.owner;
            final Runnable runnable = (Runnable) this.payload;
            final long delayTime = this.delay;
            final TimeUnit timeUnit = (TimeUnit) this.unit;
            return taskScheduler.executor.schedule(new RunnableTask(taskScheduler, runnable, callback, 1), delayTime, timeUnit);
        }
    }

    /**
     * Events are deleted before the next upload is scheduled. For example, with now at 1000 and
     * delay 500, the upload is set for 1500.
     */
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.owner;
        Iterable<PersistedEvent> contents = (Iterable<PersistedEvent>) this.payload;
        CodecFactory event = (CodecFactory) this.unit;
        long delayTime = this.delay;
        uploader.store.deleteEvents(contents);
        uploader.store.scheduleUpload(event, uploader.timeSource.now() + delayTime);
        return null;
    }
}
