/*
 * Bounds a LinkedHashMap of string keys to string pairs. After each put, once size() exceeds
 * config.a, the first-inserted entry is dropped, because super() keeps insertion order. Its key
 * and the second element of its value are appended to config.f.
 */
package app.lru;

import android.util.Pair;

import com.google.android.gms.ads.nonagon.signalgeneration.zzc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link LinkedHashMap} used as a size-bounded signal cache; evicted entries are recorded in the config.
 */
public final class SignalLruCache extends LinkedHashMap<String, Pair<String, String>> {

    public final zzc config;

    public SignalLruCache(zzc config) {
        super();

        this.config = config;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<String, Pair<String, String>> eldest) {
        // Holds config's lock while reading config.a and appending to config.f.
        synchronized (config) {
            int currentSize = size();

            if (currentSize <= config.a) {
                return false;
            }
            else {
                config.f.add(new Pair<String, String>(eldest.getKey(), eldest.getValue().second));
                return currentSize > config.a;
            }
        }
    }

}
