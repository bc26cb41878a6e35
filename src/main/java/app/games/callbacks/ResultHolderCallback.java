/*
 * Base for callbacks that deliver results through one ResultHolder, which subclasses reach through
 * this final field.
 */
package app.games.callbacks;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;

/**
 * Helper class that handles the basic result management boilerplate.
 */
public class ResultHolderCallback extends zza {
  public final BaseImplementation.ResultHolder holder;

  public ResultHolderCallback(BaseImplementation.ResultHolder holder) {
    // checkNotNull throws at construction when holder is null, so subclasses can call
    // holder.setResult without checking.
    this.holder = Preconditions.checkNotNull(holder, "Holder must not be null");
  }
}
