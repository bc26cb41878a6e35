/*
 * Abstract accessors through which subclasses supply an Android Context and a zzih settings
 * object.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzih;

public abstract class ClientContext {
    public abstract Context getContext();

    public abstract zzih getSettings();
}
