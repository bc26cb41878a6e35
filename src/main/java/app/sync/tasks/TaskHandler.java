/*
 * Covers three unrelated tasks. The transaction removes a batch of events through the uploader's
 * store. The SQLite transformer loads events for one backend, filling up to the configured maximum
 * across priorities, and merges stored metadata into their headers. The continuation decides a
 * remote-config fetch: it returns an immediate result after a very recent successful fetch, fails
 * with a throttled exception before the throttle end time, or otherwise fetches with the
 * installation id and token. Every fetch outcome then passes through a throttle continuation.
 */
package app.sync.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.dispatch.ImageNode;
import configfetch.FetchContinuation;
import configtasks.ThrottleContinuation;
import persistence.PersistedEvent;
import persistence.SqliteEventStore;
import persistence.StoredEvent;
import synchronization.EventEncoder;
import transport.CodecFactory;
import transport.RequestHeaders;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Shared implementation of three callbacks; which one is meaningful depends on the constructor used.
 */
public final class TaskHandler implements EventEncoder.Transaction, SqliteEventStore.Transformer, Continuation {
  /**
   * This holds a Map, an Iterable of events or a codec, depending on the constructor, and is cast
   * accordingly in the one method that applies.
   */
  public final Object input;
  public final Object owner;

  public TaskHandler(ConfigFetchHandler handler, Map customAttributes) {
    this.owner = handler;
    this.input = customAttributes;
  }

  public TaskHandler(Uploader uploader, Iterable contents) {
    this.owner = uploader;
    this.input = contents;
  }

  public TaskHandler(SqliteEventStore store, final CodecFactory event) {
    this.owner = store;
    this.input = event;
  }

  /**
   * This is only valid for the Uploader constructor, because owner and input are cast unchecked.
   */
  @Override
  public Object execute() {
    Uploader uploader = (Uploader) owner;
    final Iterable<PersistedEvent> contents = (Iterable<PersistedEvent>) input;
    uploader.store.removeEvents(contents);
    return null;
  }

  @Override
  public Object apply(final Object db) {
    SqliteEventStore store = (SqliteEventStore) owner;
    CodecFactory event = (CodecFactory) input;
    SQLiteDatabase database = (SQLiteDatabase) db;
    // The event's own priority is queried first, so it gets the full budget before other
    // priorities are considered.
    List<PersistedEvent> events = store.queryEvents(database, event, store.config.maxEvents());

    for (final Priority priority : Priority.values()) {
      if (priority != event.priority()) {
        // Each other priority gets only the remaining budget. For example, with maxEvents 200 and
        // 150 already loaded, this priority is queried with a limit of 50.
        int maxEventsAfterPriority = store.config.maxEvents() - events.size();
        if (maxEventsAfterPriority <= 0) {
          break;
        }
        events.addAll(
                store.queryEvents(database, event.withPriority(priority), maxEventsAfterPriority));
      }
    }
    final Map<Long, Set<SqliteEventStore.Metadata>> metadata = new HashMap<>();
    // The event ids are joined into an IN clause. For example, ids 3, 7 and 9 give "event_id IN
    // (3,7,9)".
    StringBuilder queryBuilder = new StringBuilder("event_id IN (");
    for (int i = 0; i < events.size(); i++) {
      queryBuilder.append(events.get(i).id());
      if (i < events.size() - 1) {
        queryBuilder.append(',');
      }
    }
    queryBuilder.append(')');
    String query = queryBuilder.toString();
    // The name/value rows for those ids are read through readMetadata with an ImageNode built over
    // the map. The loop below then looks up the map by event id.
    SqliteEventStore.readMetadata(database.query("event_metadata", new String[]{"event_id", "name", "value"},
            query, null, null, null, null), new ImageNode(metadata));
    ListIterator<PersistedEvent> iterator = events.listIterator();

    while (iterator.hasNext()) {
      PersistedEvent event2 = iterator.next();

      // Events that have no metadata entry are kept as loaded.
      if (metadata.containsKey(event2.id())) {
        RequestHeaders.Builder builder = event2.headers().toBuilder();
        for (SqliteEventStore.Metadata metadata2 : metadata.get(event2.id())) {
          builder.put(metadata2.key, metadata2.value);
        }
        long id = event2.id();
        CodecFactory codecFactory = event2.codec();
        RequestHeaders headers = builder.build();
        // A new StoredEvent is built with the merged headers, and iterator.set replaces the
        // original in place, so the list order is preserved.
        event2 = new StoredEvent(id, codecFactory, headers);
        iterator.set(event2);
      }
    }
    return events;
  }

  @Override
  public Object then(Task task) {
    Map<String, String> customAttributes = (Map<String, String>) input;
    ConfigFetchHandler db = (ConfigFetchHandler) owner;
    // getClass() throws a NullPointerException right away if owner is null.
    db.getClass();

    long currentTime = db.d.currentTimeMillis();
    Date fetchTime = new Date(currentTime);
    if (task.isSuccessful()) {
      // A value of -1 is used when no last fetch time has been stored.
      Date lastFetchTime = new Date(db.h.a.getLong("last_fetch_time_in_millis", -1L));
      boolean fetchedRecently;
      if (lastFetchTime.equals(com.google.firebase.remoteconfig.internal.b_2.e)) {
        fetchedRecently = false;
      } else {
        // The window added here is zero seconds, so fetchedRecently holds only when the current
        // time is before the stored fetch time. For example, a last fetch at 5000 and now at 6000
        // gives false.
        Date stalePeriod = new Date(lastFetchTime.getTime()
                + TimeUnit.SECONDS.toMillis(0L));
        fetchedRecently = fetchTime.before(stalePeriod);
      }
      if (fetchedRecently) {
        return Tasks.forResult(
                new ConfigFetchHandler.a_2(fetchTime, 2, null, null));
      }
    }
    Date throttleEndTime = db.h.a().b;
    Task fetchTask;

    // For example, a throttle end at 70000 ms with now at 10000 leaves 60 seconds, which is
    // formatted as "01:00" in the message and carried with 70000 as the retry timestamp.
    boolean inThrottledPeriod = fetchTime.before(throttleEndTime);
    if (inThrottledPeriod) {
      String throttleExString = "Fetch is throttled. Please wait before calling fetch again: " + DateUtils.formatElapsedTime(
              TimeUnit.MILLISECONDS.toSeconds(throttleEndTime.getTime() - fetchTime.getTime()));
      long timestampOfRetry = throttleEndTime.getTime();
      fetchTask = Tasks.forException(
              new FirebaseRemoteConfigFetchThrottledException(throttleExString,
                      timestampOfRetry));
    } else {
      // whenAllComplete waits for both tasks even if one fails, so FetchContinuation receives both
      // and must check their outcomes itself.
      Task<String> getInstallationId = db.a.getId();
      Task<com.google.firebase.installations.b_2> getInstallationToken = db.a.a(false);
      fetchTask =
              Tasks.whenAllComplete(getInstallationId, getInstallationToken)
                      .continueWithTask(
                              db.c, new FetchContinuation(db, getInstallationId, getInstallationToken,
                                      fetchTime, customAttributes));
    }
    // The throttled failure and the real fetch both pass through ThrottleContinuation, with the
    // same fetchTime.
    return fetchTask.continueWithTask(db.c,
            new ThrottleContinuation(db, fetchTime));
  }
}
