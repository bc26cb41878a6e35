/*
 * Wraps the outcome of a snapshot commit: the holder goes to DataHolderResult, and only the first
 * metadata row is kept, as a standalone entity.
 */
package app.games.callbacks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * {@link Snapshots.CommitSnapshotResult} holding the metadata of the first entry in the data.
 */
public final class CommitSnapshotResultImpl extends DataHolderResult
    implements Snapshots.CommitSnapshotResult {
  public final SnapshotMetadata metadata;

  /**
   * Constructor for {@code CommitSnapshotResultImpl}.
   */
  public CommitSnapshotResultImpl(DataHolder dataHolder) {
    super(dataHolder);
    // The entity is built from row 0 while the buffer is still open, and release runs in finally
    // even if that fails; with zero rows, metadata is null.
    final SnapshotMetadataBuffer buffer =  new SnapshotMetadataBuffer(dataHolder);
    try {
      if (buffer.getCount() > 0) {
        metadata = new SnapshotMetadataEntity(buffer.get(0));
      } else {
        metadata = null;
      }
    } finally {
      buffer.release();
    }
  }

  @Override
  public final SnapshotMetadata getSnapshotMetadata() {
    return metadata;
  }
}
