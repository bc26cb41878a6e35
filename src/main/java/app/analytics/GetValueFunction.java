/*
 * Two-argument function registered as getValue. Both arguments are evaluated in the given scope,
 * and the first becomes a String key looked up through valueLookup. A found string comes back
 * wrapped in zzat. When the lookup yields null, the evaluated second argument is returned as is.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzo;

import java.util.List;

public final class GetValueFunction extends zzai {
    public final zzo valueLookup;

    public GetValueFunction(zzo valueLookup) {
        super("getValue");
        this.valueLookup = valueLookup;
    }

    @Override
    public final zzap zza(zzg scope, List list) {
        zzh.zzh("getValue", 2, list);
        zzap keyArgument = scope.zzb((zzap) list.get(0));
        // The fallback is evaluated before the lookup, even when the key turns out to be found.
        zzap fallback = scope.zzb((zzap) list.get(1));
        String key = keyArgument.zzi();
        String value = this.valueLookup.zza(key);
        return value != null ? new zzat(value) : fallback;
    }
}
