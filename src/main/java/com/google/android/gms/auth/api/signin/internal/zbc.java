/*
 * Makes a background loader wait until the given API clients finish signing in, or until five
 * seconds pass. loadInBackground counts the clients whose maybeSignIn accepts this listener, then
 * waits on a shared semaphore for one onComplete permit per counted client. onStartLoading drains
 * leftover permits first.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class zbc extends AsyncTaskLoader implements SignInConnectionListener {
    /**
     * Starts empty; each onComplete adds one permit.
     */
    public final Semaphore p = new Semaphore(0);
    public final Set q;

    public zbc(Context context, Set clients) {
        super(context);
        this.q = clients;
    }

    @Override
    public final Object loadInBackground() {
        int count = 0;
        Iterator<GoogleApiClient> iterator = this.q.iterator();
        while(iterator.hasNext()) {
            GoogleApiClient client = iterator.next();
            if (client.maybeSignIn(this)) {
                ++count;
            }
        }

        try {
            // The boolean result is ignored, so a timeout ends the load the same way as success; a
            // count of 0 returns at once.
            this.p.tryAcquire(count, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            Thread.currentThread().interrupt();
        }

        return null;
    }

    @Override
    public final void onComplete() {
        this.p.release();
    }

    @Override
    public final void onStartLoading() {
        this.p.drainPermits();
        this.forceLoad();
    }
}
