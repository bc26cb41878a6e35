/*
 * Runs a watchdog thread that starts as soon as it is built. If the latch is not counted down
 * within the timeout, it calls zza on the client, provided the client is still reachable, and
 * marks the run finished. The client is held through a weak reference, so a client that has been
 * garbage-collected is skipped. An interrupt while waiting takes the same path as a timeout.
 */
package app.adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class AdIdTimeoutThread extends Thread {
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    public final CountDownLatch doneLatch;
    /**
     * Becomes true only after zza has run on a live client. It stays false if the latch was
     * counted down in time or the client was collected.
     */
    public boolean finished;

    public AdIdTimeoutThread(AdvertisingIdClient advertisingIdClient, long timeoutInMilliseconds) {
        this.clientRef = new WeakReference<>(advertisingIdClient);
        this.timeoutMillis = timeoutInMilliseconds;
        this.doneLatch = new CountDownLatch(1);
        this.finished = false;
        // Started last in the constructor, so every field is set before run can read it, and the
        // timeout counts from construction.
        start();
    }

    @Override
    public final void run() {
        try {
            // await returns false only when the time runs out with the count still at one. A
            // countdown from another thread before then skips the call.
            if (!doneLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient advertisingIdClient = clientRef.get();
                if (advertisingIdClient != null) {
                    advertisingIdClient.zza();
                    finished = true;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient advertisingIdClient2 = clientRef.get();
            if (advertisingIdClient2 != null) {
                advertisingIdClient2.zza();
                finished = true;
            }
        }
    }
}
