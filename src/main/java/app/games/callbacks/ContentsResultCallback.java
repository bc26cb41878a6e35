/*
 * Turns the two snapshot-contents callbacks into a ContentsOpenResult and hands it to the
 * inherited, non-null holder.
 */
package app.games.callbacks;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;

/**
 * Delivers snapshot contents to the result holder as a {@link ContentsOpenResult}.
 */
public final class ContentsResultCallback extends ResultHolderCallback {
  public ContentsResultCallback(BaseImplementation.ResultHolder holder) {
    super(holder);
  }

  @Override
  public final void zzq(DataHolder dataHolder, String filename, Contents currentContents,
                        Contents originalContents, Contents conflictingContents) {
    ContentsOpenResult result = new ContentsOpenResult(dataHolder, filename,
        currentContents, originalContents, conflictingContents);

    holder.setResult(result);
  }

  @Override
  public final void zzs(DataHolder dataHolder, Contents contents) {
    // The single-contents path fills only the current contents, so the filename and the other two
    // contents slots stay null in the result.
    final ContentsOpenResult result = new ContentsOpenResult(dataHolder, null, contents, null,
        null);
    holder.setResult(result);
  }
}
