/*
 * Mutable key/value entry tied to a SmallSortedMap. Ordering uses only the key's compareTo. equals
 * and hashCode follow the Map.Entry rules over both key and value, so it compares equal to any
 * entry with the same key and value. setValue calls the owning map's checkMutable before writing.
 */
package app.analytics;

import java.util.Map;

public final class SortedMapEntry implements Map.Entry, Comparable {
    public final SmallSortedMap map;
    public final Comparable key;
    public Object value;

    public SortedMapEntry(SmallSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for arguments that are not SortedMapEntry, and
        // NullPointerException when this key is null.
        return this.key.compareTo(((SortedMapEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Map.Entry, so an entry from another map with an equal key and value counts
        // as equal.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable comparable = this.key;

        boolean keysEqual;
        if (comparable == null) {
            // A null key matches only a null key; values follow the same null rule below.
            keysEqual = entry.getKey() == null;
        } else {
            keysEqual = comparable.equals(entry.getKey());
        }
        if (keysEqual) {
            Object current = this.value;
            if (current == null ? entry.getValue() == null : current.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object current = this.value;
        // XOR of the key and value hashes; for example, key "a" (hash 97) with a null value gives
        // 97.
        return hashCode ^ (current != null ? current.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // If checkMutable throws, the entry keeps its old value.
        this.map.checkMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        // Sized for both strings plus one for "=", so key 1 with value x needs 3 chars.
        StringBuilder sb = new StringBuilder(valueOf.length() + 1 + valueOf2.length());
        sb.append(valueOf);
        sb.append("=");
        sb.append(valueOf2);
        return sb.toString();
    }
}
