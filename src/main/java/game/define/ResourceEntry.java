/*
 * Data holder for one resource to manage: its type, path, extra properties and unload flag. Its
 * identity is defined by type and path.
 */
package game.define;

import com.lorrolix.common.entity.ResourceType;

import java.util.Map;
import java.util.Objects;

public class ResourceEntry {
    public ResourceType type;
    public String path;
    public Map<String, String> propMap;
    public boolean unload;

    /**
     * Only type and path are compared, so entries that differ only in propMap or unload are equal.
     * The exact class is required, so a subclass instance never equals a ResourceEntry.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ResourceEntry.class != object.getClass()) {
            return false;
        }

        final ResourceEntry that = (ResourceEntry) object;

        if (type != that.type) {
            return false;
        }
        return Objects.equals(path, that.path);
    }

    /**
     * The hash uses the same two fields as equals, so equal entries always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, path);
    }

    @Override
    public String toString() {
        return "ResourceDefine{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", unload=" + unload +
                ", propMap=" + propMap +
                '}';
    }
}
