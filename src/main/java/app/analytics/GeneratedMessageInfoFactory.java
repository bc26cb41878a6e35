/*
 * Supplies MessageInfo only for subclasses of zzke. messageInfoFor gets the instance from zzke.d,
 * calls zzl(3, null, null) on it and casts the result. Any failure there is rethrown as a
 * RuntimeException naming the class. isSupported applies the same assignability test, so callers
 * can check before asking and avoid the IllegalArgumentException.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzke;

public final class GeneratedMessageInfoFactory implements MessageInfoFactory {
    public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory();

    @Override
    public final MessageInfo messageInfoFor(Class cls) {
        if (zzke.class.isAssignableFrom(cls)) {
            try {
                return (MessageInfo) zzke.d(cls.asSubclass(zzke.class)).zzl(3, null, null);
            } catch (Exception e) {
                String name = cls.getName();
                // The 31 is the length of "Unable to get message info for ".
                StringBuilder sb = new StringBuilder(name.length() + 31);
                sb.append("Unable to get message info for ");
                sb.append(name);
                throw new RuntimeException(sb.toString(), e);
            }
        } else {
            String name2 = cls.getName();
            throw new IllegalArgumentException(name2.length() != 0 ? "Unsupported message type: ".concat(name2) : new String("Unsupported message type: "));
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        return zzke.class.isAssignableFrom(cls);
    }
}
