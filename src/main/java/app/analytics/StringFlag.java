/*
 * Flag that forwards the factory and its two strings to zzia. Its a method returns the argument as
 * is, with no parsing or cast.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

public final class StringFlag extends zzia {
    public StringFlag(zzhx factory, String str, String str2) {
        super(factory, str, str2);
    }

    @Override
    public final Object a(Object obj) {
        return obj;
    }
}
