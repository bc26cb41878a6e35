/*
 * Packs two arguments and a numeric kind into one Runnable, so nine unrelated deferred jobs share
 * a single class. Each constructor fixes kind from its parameter types and stores its arguments in
 * first and second. run switches on kind, casts both fields back to the types that constructor
 * took, and performs that job. The fields are final, so a built task cannot be changed.
 */
package app.dispatch;

import android.os.StrictMode;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.internal.l0_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.crash.CrashGuard;
import app.input.TextFieldWatcher;
import app.billing.BillingClientWrapper;
import app.events.AppEventsLogger2;
import app.components.ProvidedValue;
import app.provider.CacheSource;
import app.concurrent.ThreadConfig;
import app.concurrent.TaskExecutor;
import app.concurrent.TaskExecutor.TaskResultListener;

public final class DispatchTask implements Runnable
{

    public DispatchTask(ProvidedValue providedvalue, CacheSource cachesource)
    {
    	super();
        kind = 6;
        first = providedvalue;
        second = cachesource;
    }

    public DispatchTask(ThreadConfig threadconfig, Runnable runnable)
    {
    	super();
        kind = 7;
        first = threadconfig;
        second = runnable;
    }

    public DispatchTask(Callable callable, TaskResultListener taskresultlistener)
    {
    	super();
        kind = 8;
        first = callable;
        second = taskresultlistener;
    }

    public DispatchTask(l0_2.b_2 node, l0_2 queue)
    {
    	super();
        kind = 5;
        first = node;
        second = queue;
    }

    public DispatchTask(AccessTokenAppIdPair accesstokenappidpair, com.facebook.appevents.l_2 appevents)
    {
    	super();
        kind = 1;
        first = accesstokenappidpair;
        second = appevents;
    }

    public DispatchTask(String s, String s1)
    {
    	super();
        kind = 4;
        first = s;
        second = s1;
    }

    public DispatchTask(View view, TextFieldWatcher textfieldwatcher)
    {
    	super();
        kind = 2;
        first = view;
        second = textfieldwatcher;
    }

    public DispatchTask(BillingClientWrapper billingclient, Runnable runnable)
    {
    	super();
        kind = 3;
        first = billingclient;
        second = runnable;
    }

    public DispatchTask(ArrayList callbacks, RequestBatch requestbatch)
    {
    	super();
        kind = 0;
        first = callbacks;
        second = requestbatch;
    }

    /**
     * Chooses the branch in run. Values 0 to 7 each match one case, and 8 is the only other value
     * any constructor sets, so it falls to the default branch.
     */
    public final int kind;
    /**
     * Both arguments are stored as Object, so the casts in run depend on kind still matching the
     * constructor that filled these fields.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void run()
    {
        switch (kind) {
            case 0:
            {
                ArrayList callbacks = (ArrayList) first;
                RequestBatch requests = (RequestBatch) second;
                // Each request's own callback gets its paired response before any batch-level
                // callback fires, so batch callbacks run only after every individual callback has
                // returned.
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    GraphRequest.Callback callback = (GraphRequest.Callback) pair.first;
                    Object response = pair.second;
                    callback.onCompleted((GraphResponse) response);
                }
                // Every batch callback receives the whole batch object rather than the individual
                // responses.
                for (RequestBatch.Callback batchCallback : requests.callbacks) {
                    batchCallback.onBatchCompleted(requests);
                }
                return;
            }
            case 1:
            {
                AccessTokenAppIdPair accessTokenAppId = (AccessTokenAppIdPair) first;
                com.facebook.appevents.l_2 appEvents = (com.facebook.appevents.l_2) second;
                // The job is skipped entirely while CrashGuard reports this class as crashing.
                // Otherwise any Throwable goes to CrashGuard instead of reaching the thread that
                // runs the task.
                if (!CrashGuard.isCrashing(com.facebook.appevents.f_2.class)) {
                    try {
                        com.facebook.appevents.g_2.a(accessTokenAppId, appEvents);
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(t, com.facebook.appevents.f_2.class);
                    }
                }
                return;
            }
            case 2:
            {
                View view = (View) first;
                TextFieldWatcher watcher = (TextFieldWatcher) second;
                if (!CrashGuard.isCrashing(TextFieldWatcher.class)) {
                    try {
                        // Only EditText views are handed to the watcher. Any other View is ignored
                        // without error.
                        if (view instanceof EditText) {
                            watcher.watchField(view);
                        }
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(t, TextFieldWatcher.class);
                    }
                }
                return;
            }
            case 3:
            {
                BillingClientWrapper billingClient = (BillingClientWrapper) first;
                Runnable queryPurchaseHistoryRunnable = (Runnable) second;
                if (!CrashGuard.isCrashing(BillingClientWrapper.class)) {
                    try {
                        // The product type is fixed to "inapp". historySkus is copied into a fresh
                        // list, so the query gets a snapshot that later changes to that collection
                        // cannot alter.
                        billingClient.querySkuDetails("inapp", new ArrayList<>(billingClient.historySkus), queryPurchaseHistoryRunnable);
                    } catch (Throwable t) {
                        CrashGuard.handleThrowable(t, BillingClientWrapper.class);
                    }
                }
                return;
            }
            case 4:
            {
                String queriedEvent = (String) first;
                String buttonText = (String) second;
                AppEventsLogger2.companion.processPrediction(queriedEvent, buttonText, new float[0]);
                return;
            }
            case 5:
            {
                l0_2.b_2 node = (l0_2.b_2) first;
                l0_2 queue = (l0_2) second;
                try {
                    node.a.run();
                } finally {
                    // The finally block makes sure queue.a(node) runs even when the node's
                    // runnable throws; the exception still propagates afterward.
                    queue.a(node);
                }
                return;
            }
            case 6:
            {
                ProvidedValue providedValue = (ProvidedValue) first;
                CacheSource source = (CacheSource) second;
                // Guards against providing twice: once provider holds anything but NOT_PROVIDED,
                // running such a task again throws IllegalStateException.
                if (providedValue.provider != ProvidedValue.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                LocalizableImageNode handler;
                // The handler swap and the provider assignment happen together under the
                // ProvidedValue lock, so code holding that lock sees either both old values or
                // both new ones. The provider is stored before the null check below, so it stays
                // set even when that check throws.
                synchronized (providedValue) {
                    handler = providedValue.pendingHandler;
                    providedValue.pendingHandler = null;
                    providedValue.provider = source;
                }
                // the pending handler must still have been set
                Objects.requireNonNull(handler);
                return;
            }
            case 7:
            {
                ThreadConfig config = (ThreadConfig) first;
                Runnable task = (Runnable) second;
                // The priority is applied to whichever thread calls run, and it is set before the
                // task, so the task itself runs at config.priority.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy in place.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            }
            default:
            {
                Callable callable = (Callable) first;
                TaskResultListener listener = (TaskResultListener) second;
                // Any Exception from call is routed to the listener's setException instead of
                // propagating. An Error is not caught and escapes run.
                try {
                    Object result = callable.call();
                    ((TaskExecutor.PendingResult) listener).set(result);
                } catch (Exception e) {
                    ((TaskExecutor.PendingResult) listener).setException(e);
                }
                return;
            }
        }
    }
}
