/*
 * Flag named measurement.test.double_flag whose a method parses a String into a Double. When the
 * text will not parse, it logs an error under the PhenotypeFlag tag and returns null instead of
 * throwing.
 */
package app.analytics;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

public final class DoubleFlag extends zzia {
    public DoubleFlag(zzhx factory, Double d) {
        super(factory, "measurement.test.double_flag", d);
    }

    @Override
    public final Object a(Object obj) {
        // Only NumberFormatException is caught; a null argument makes parseDouble throw
        // NullPointerException, which propagates.
        try {
            Double parsed = Double.valueOf(Double.parseDouble((String) obj));
            return parsed;
        } catch (NumberFormatException e) {
            String flagName = super.zzc();
            String value = (String) obj;
            // The 27 is the length of the fixed text "Invalid double value for " (25) plus ": "
            // (2), so the builder is sized up front.
            StringBuilder sb = new StringBuilder(flagName.length() + 27 + value.length());
            sb.append("Invalid double value for ");
            sb.append(flagName);
            sb.append(": ");
            sb.append(value);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
