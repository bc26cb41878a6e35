package app.games.callbacks;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

/**
 * Delivers snapshot metadata to the result holder as a {@link MetadataBufferResult}.
 */
public final class HolderResultCallback extends ResultHolderCallback {
  public HolderResultCallback(BaseImplementation.ResultHolder holder) {
    super(holder);
  }

  @Override
  public final void zzt(DataHolder dataHolder) {
    // The data holder goes to the result unclosed, so whoever receives it must release it.
    final MetadataBufferResult result = new MetadataBufferResult(dataHolder);
    holder.setResult(result);
  }
}
