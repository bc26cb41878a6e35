/*
 * Holds a set of content URI triggers and compares by value: two collections are equal when their
 * trigger sets are, whatever order the triggers were added in.
 */
package workmanager;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * A collection of content {@link Uri} triggers for a {@link workmanager.WorkRequest}.
 */

public final class ContentUriTriggers {

    /**
     * The set is a HashSet, so adding a Trigger equal to one already present, with the same uri
     * and the same descendants flag, leaves the size unchanged.
     */
    public final Set<Trigger> triggers = new HashSet<>();

    /**
     * Encapsulates a single content {@link Uri} trigger.
     */

    public static final class Trigger {
        public final Uri uri;

        public final boolean isTriggeredForDescendants;

        /**
         * @param uri                       Content URI trigger
         * @param isTriggeredForDescendants Whether the same URI or its descendants trigger work
         */
        public Trigger(Uri uri, boolean isTriggeredForDescendants) {
            this.uri = uri;
            this.isTriggeredForDescendants = isTriggeredForDescendants;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Trigger trigger = (Trigger) o;
            // Both fields must match, so the same URI with different descendants flags gives two
            // distinct triggers.
            return isTriggeredForDescendants == trigger.isTriggeredForDescendants
                    && uri.equals(trigger.uri);
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier scheme so that equal triggers hash equally, as HashSet
            // requires; uri must not be null here or in equals.
            int result = uri.hashCode();
            result = 31 * result + (isTriggeredForDescendants ? 1 : 0);
            return result;
        }
    }

    /**
     * Constraints.hasContentUriTriggers treats a count above zero as having triggers.
     */
    public int size() {
        return triggers.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContentUriTriggers that = (ContentUriTriggers) o;
        return triggers.equals(that.triggers);
    }

    @Override
    public int hashCode() {
        return triggers.hashCode();
    }
}
