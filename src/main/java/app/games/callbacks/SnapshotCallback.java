/*
 * Completes a task with a DataOrConflict built from snapshot callbacks. The conflict path pairs
 * metadata rows 0 and 1 with the current and conflicting contents. The open path pairs row 0 with
 * the contents and chooses a result or exception from the status.
 */
package app.games.callbacks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Callback that completes a task with a {@link SnapshotsClient.DataOrConflict} holding either a
 * {@link SnapshotEntity} or a {@link SnapshotsClient.SnapshotConflict}.
 */
public final class SnapshotCallback extends zza {

  public final TaskCompletionSource task;

  public SnapshotCallback(TaskCompletionSource task) {
    this.task = task;
  }

  @Override
  public final void zzq(DataHolder dataHolder, String conflictId, Contents currentContents,
      Contents conflictingContents, Contents resolvedContents) {
	  // For a conflict, there must be at least two rows, a conflictId and resolved contents.
	  // Otherwise the task gets null, and the finally block still closes the buffer before the
	  // return takes effect.
	  SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer(dataHolder);
	  SnapshotEntity currentEntity = null;
	  SnapshotEntity conflictingEntity = null;
	  try {
		  if (buffer.getCount() >= 2 && conflictId != null && resolvedContents != null) {

			  SnapshotMetadataEntity currentMetadata = new SnapshotMetadataEntity(buffer.get(0));
			  SnapshotContentsEntity currentContentsEntity = new SnapshotContentsEntity(currentContents);
			  currentEntity = new SnapshotEntity(currentMetadata, currentContentsEntity);

			  SnapshotMetadataEntity conflictingMetadata = new SnapshotMetadataEntity(buffer.get(1));
			  SnapshotContentsEntity conflictingContentsEntity =
					  new SnapshotContentsEntity(conflictingContents);
			  conflictingEntity = new SnapshotEntity(conflictingMetadata, conflictingContentsEntity);

		  } else {
			  task.setResult(null);
			  return;
		  }
	  } finally {
		  buffer.close();
	  }

	  // Both entities are already built, so the resolved contents can be wrapped after the buffer
	  // is closed. The result carries only the conflict, for example DataOrConflict(null,
	  // conflict) for two rows with an id.
	  SnapshotContentsEntity resolvedContentsEntity = new SnapshotContentsEntity(resolvedContents);
	  SnapshotsClient.SnapshotConflict conflict =
			  new SnapshotsClient.SnapshotConflict(
					  currentEntity, conflictId, conflictingEntity, resolvedContentsEntity);
	  task.setResult(new SnapshotsClient.DataOrConflict<>(null, conflict));
  }

  @Override
  public final void zzs(DataHolder dataHolder, Contents contents) {
    int status = dataHolder.getStatusCode();
    SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer(dataHolder);
    // The snapshot is built before the status is checked, because the contents-unavailable
    // exception needs its metadata.
    SnapshotEntity snapshot;
    try {
      if (buffer.getCount() > 0) {
        SnapshotMetadataEntity snapshotMetadata = new SnapshotMetadataEntity(buffer.get(0));
        SnapshotContentsEntity snapshotContents = new SnapshotContentsEntity(contents);
        snapshot = new SnapshotEntity(snapshotMetadata, snapshotContents);
      } else {
        snapshot = null;
      }
    } finally {
      buffer.close();
    }

    if (status == GamesStatusCodes.STATUS_OK) {
      // On STATUS_OK, the snapshot may still be null when the buffer has no rows.
      task.setResult(new SnapshotsClient.DataOrConflict<>(snapshot, null));
      return;
    }

    // Contents-unavailable with usable metadata raises a dedicated exception. Every other non-OK
    // status, and contents-unavailable without a snapshot, goes to GamesStatusUtils.zza.
    if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE && snapshot != null
        && snapshot.getMetadata() != null) {
      task.setException(
          new SnapshotsClient.SnapshotContentUnavailableApiException(
              GamesStatusCodes.zza(GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE),
              snapshot.getMetadata()));
    } else {
      GamesStatusUtils.zza(task, status);
    }
  }
}
