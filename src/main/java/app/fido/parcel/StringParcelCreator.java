/*
 * Rebuilds a zzat value from a Parcel by reading one string and passing it to zzat.zza. newArray
 * supplies zzat arrays of the requested length.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzas;
import com.google.android.gms.fido.fido2.api.common.zzat;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        try {
            return zzat.zza(string);
        } catch (zzas e) {
            // createFromParcel declares no checked exceptions, so a zzas failure is rethrown as a
            // RuntimeException with zzas as its cause, and the read fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzat[i];
    }
}
