/*
 * A transaction that schedules the next retry of an event's upload, one attempt after the attempt
 * it was built with.
 */
package app.sync.tasks;

import synchronization.EventEncoder;
import transport.CodecFactory;

public final class RetryCallable implements EventEncoder.Transaction {
  public final Uploader uploader;
  public final CodecFactory event;
  public final int attempt;

  public RetryCallable(Uploader uploader, CodecFactory event, int attempt) {
    this.uploader = uploader;
    this.event = event;
    this.attempt = attempt;
  }

  @Override
  public Object execute() {
    // The attempt count is incremented here, so a retry built from attempt 2 is scheduled as
    // attempt 3.
    uploader.scheduler.scheduleRetry(this.event, this.attempt + 1);
    return null;
  }
}
