/*
 * Performs one upload attempt for an event. It first runs a store transaction, then checks
 * connectivity, and then either uploads through the uploader or records a retry for the next
 * attempt number.
 */
package app.sync.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.dispatch.ImageNode;
import persistence.EventStore;
import synchronization.EventEncoder;
import transport.CodecFactory;

import java.util.Objects;

/**
 * Runs one upload attempt; when offline or when synchronization fails, a retry is scheduled.
 * The callback runs in every case.
 */
public final class UploadRunnable implements Runnable {
  public final Uploader uploader;
  public final CodecFactory event;
  public final int attempt;
  public final Runnable onSuccess;

  public UploadRunnable(Uploader uploader, CodecFactory event, int attempt, Runnable onSuccess) {
    this.uploader = uploader;
    this.event = event;
    this.attempt = attempt;
    this.onSuccess = onSuccess;
  }

  @Override
  public void run() {
    try {
      EventEncoder encoder = uploader.encoder;
      EventStore store = uploader.store;
      Objects.requireNonNull(store);
      // This store transaction runs before the network check, so it happens even when the device
      // is offline.
      encoder.runInTransaction(new ImageNode(store));
      NetworkInfo networkInfo =
              ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                      .getActiveNetworkInfo();
      // A null NetworkInfo, meaning no active network, counts as offline.
      boolean isNetworkConnected = networkInfo != null && networkInfo.isConnected();
      if (!isNetworkConnected) {
        // When offline, the retry is scheduled inside a transaction through RetryCallable, which
        // uses attempt + 1.
        encoder.runInTransaction(new RetryCallable(uploader, event, attempt));
      } else {
        uploader.upload(event, attempt);
      }

    } catch (SynchronizationException e) {
      // After a synchronization failure the retry is scheduled directly rather than through a
      // transaction, again as attempt + 1.
      uploader.scheduler.scheduleRetry(event, attempt + 1);
    } finally {
      // This runs in finally, so it runs after success, offline and failure alike.
      onSuccess.run();
    }
  }
}
