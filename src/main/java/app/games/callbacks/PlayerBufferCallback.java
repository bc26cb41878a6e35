/*
 * Completes a task with players read from a DataHolder. Both callback entry points share one
 * handler that sorts the status into a special hand-off to zzbz.f, a PlayerBuffer result with a
 * stale flag, or a failure passed to GamesStatusUtils.zza.
 */
package app.games.callbacks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.internal.zzbz;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Helper class for processing data buffers that contain players. The data buffer is
 * wrapped in a {@link PlayerBuffer} object.
 */
public final class PlayerBufferCallback extends zza {
	/**
	 * Passed, together with the task, to zzbz.f when status 10003 arrives.
	 */
	public final zzbz client;
	public final TaskCompletionSource<AnnotatedData<PlayerBuffer>> task;

	public PlayerBufferCallback(zzbz client,
			TaskCompletionSource<AnnotatedData<PlayerBuffer>> task) {
		this.client = client;
		this.task = task;
	}

	/**
	 * Delegates, so both callbacks follow exactly the same status rules.
	 */
	@Override
	public final void zzg(DataHolder dataHolder) {
		zzm(dataHolder);
	}

	@Override
	public final void zzm(DataHolder dataHolder) {
		int statusCode = dataHolder.getStatusCode();
		// Code 10003 hands the task to zzbz.f and closes the holder, returning before any buffer
		// is built.
		if (statusCode == 10003) {
			zzbz.f(client, task);
			dataHolder.close();
			return;
		}

		// Status 3 delivers data that may be stale.
		boolean isStale = statusCode == 3;

		// On success, the holder stays open inside the PlayerBuffer given to the task. On failure,
		// it is closed after the status is reported.
		if (statusCode == GamesStatusCodes.STATUS_OK || isStale) {
			task.setResult(new AnnotatedData<>(new PlayerBuffer(dataHolder), isStale));
		} else {
			GamesStatusUtils.zza(task, statusCode);
			dataHolder.close();
		}
	}
}
