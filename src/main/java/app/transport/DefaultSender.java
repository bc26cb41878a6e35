/*
 * Hands each send request to the executor as an EventFilter job, so the caller returns at once and
 * the work runs wherever the executor schedules it. The store, queue, clock and encoder are fixed
 * at construction in public final fields. The sender passes itself into each job together with the
 * call's arguments.
 */
package app.transport;

import app.runtime.CodecFactory;
import app.runtime.RequestHeaders;
import app.runtime.ResponseSink;

import app.backend.EventStore;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.dispatch.LocalizableImageNode;

import app.queue.EventQueue;

import app.events.EventFilter;

import app.time.Clock;

import app.encoding.EventEncoder;

public class DefaultSender implements Sender
{

  /**
   * The logger is named after ResponseSink rather than this class.
   */
  public static final Logger logger = Logger.getLogger(ResponseSink.class.getName());
  public final Executor executor;
  public final EventStore eventStore;
  public final EventQueue requestQueue;
  public final Clock clock;
  public final EventEncoder encoder;

  public DefaultSender(Executor executor1, EventStore eventstore, EventQueue eventqueue, Clock clock1, EventEncoder eventencoder)
  {
    executor = executor1;
    eventStore = eventstore;
    requestQueue = eventqueue;
    clock = clock1;
    encoder = eventencoder;
  }

  @Override
  public void send(CodecFactory codecfactory, RequestHeaders requestheaders, LocalizableImageNode localizableimagenode)
  {
    // Nothing runs on the calling thread; the order between sends depends on the executor.
    executor.execute(new EventFilter(this, codecfactory, localizableimagenode, requestheaders));
  }
}
