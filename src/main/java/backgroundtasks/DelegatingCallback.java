/*
 * Stores one target and one argument, set by whichever constructor is used, and each callback
 * method casts this pair to the types it expects. onLoaded reads the ModelManager.a_2 pair,
 * execute reads the SyncTask pair, and apply expects an EventStore target with a CodecFactory
 * argument. Calling a method whose expected types differ from the stored pair fails with a
 * ClassCastException.
 */
package backgroundtasks;

import android.database.sqlite.SQLiteDatabase;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.a0_2;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;

import transport.CodecFactory;

import java.io.File;

import queries.CursorReaders;

import sync.SyncTask;

import persistence.EventStore;

import loader.FileLoader;

import codec.Encoding;

import events.EventEncoder;

import checks.KotlinCheckUtil;

/**
 * Holds a target and an argument and forwards to them from whichever
 * callback interface is invoked.
 */
public final class DelegatingCallback
        implements FileLoader.Callback
        , a0_2.b_2
        , EventEncoder.Listener
        , EventStore.Listener
{

    /**
     * Both fields are final and set exactly once by a constructor.
     */
    public final Object target;
    public final Object argument;

    @Override
    public void onLoaded(File file) {
        final ModelManager.a_2 slave = (ModelManager.a_2) target;
        final LeaderboardCallback callback = (LeaderboardCallback) argument;

        KotlinCheckUtil.checkNotNull(slave, "$slave");
        KotlinCheckUtil.checkNotNull(file, "file");

        // The callback and file go onto the slave first, so its pending runnable h sees them when
        // it runs.
        slave.g = callback;
        slave.f = file;

        Runnable pending = slave.h;
        // If h is null, the values are only stored and nothing runs.
        if(pending != null) {
            pending.run();
        }
    }

    @Override
    public Object apply(Object o) {
        final EventStore store = (EventStore) target;
        final CodecFactory codec = (CodecFactory) argument;
        final SQLiteDatabase db = (SQLiteDatabase) o;
        final Encoding encoding = EventStore.encoding;
        // A null context id returns FALSE without running the events query.
        final Long contextId = store.findOrInsertContext(db, codec);

        // The LIMIT 1 query returns at most one row, and EXISTS_ROW turns that cursor into the
        // Boolean result.
        return contextId == null
            ? Boolean.FALSE
            : (Boolean) EventStore.readCursor(
                    store.readableDatabase()
                            .rawQuery(
                                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                new String[] { contextId.toString() }
                            ),
                    CursorReaders.EXISTS_ROW);
    }

    @Override
    public Object execute() {
        final SyncTask task = (SyncTask) target;
        final CodecFactory codec = (CodecFactory) argument;
        // Returns the store's query result for the codec unchanged.
        return task.store.query(codec);
    }

    public DelegatingCallback(ModelManager.a_2 slave, LeaderboardCallback callback) {
        target = slave;
        argument = callback;
    }

    public DelegatingCallback(GetTokenLoginMethodHandler handler, LoginClient.Request request) {
        target = handler;
        argument = request;
    }

    public DelegatingCallback(SyncTask task, CodecFactory codec) {
        target = task;
        argument = codec;
    }
}
