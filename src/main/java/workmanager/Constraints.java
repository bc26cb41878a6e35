package workmanager;

import android.os.Build;

import androidx.work.NetworkType;

/**
 * Criteria that must be met for a {@link workmanager.WorkRequest} to run.
 */

public final class Constraints {

    /**
     * A default {@code Constraints} instance.
     */
    public static final Constraints DEFAULT_CONSTRAINTS = new ConstraintsBuilder().build();
    /**
     * Whether the battery level must not be low for this {@link workmanager.WorkRequest} to run.
     */
    public boolean batteryNotLow = false;
    /**
     * Whether the device should be charging for this {@link workmanager.WorkRequest} to run.
     */
    public boolean requiresCharging = false;
    /**
     * Whether the device should be idle for this {@link workmanager.WorkRequest} to run.
     */
    public boolean requiresDeviceIdle = false;
    /**
     * Whether the device's available storage must not be low for this {@link workmanager.WorkRequest}
     * to run.
     */
    public boolean requiresStorageNotLow = false;
    /**
     * The requested network type for this {@link workmanager.WorkRequest} to run.
     */
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

    /**
     * Both delays start at -1 and keep that value unless a constructor copies them; the builder
     * constructor only does so on API 24 and up.
     */
    public long triggerContentUpdateDelay = -1;
    public long triggerMaxContentDelay = -1;
    public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

    public Constraints() {
    }

    // Copies everything, including the content trigger delays.
    public Constraints(Constraints other) {
        this.requiredNetworkType = other.requiredNetworkType;
        this.triggerContentUpdateDelay = other.triggerContentUpdateDelay;
        this.triggerMaxContentDelay = other.triggerMaxContentDelay;
        this.requiresCharging = other.requiresCharging;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.batteryNotLow = other.batteryNotLow;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        // The trigger set is shared by reference rather than copied, so changes through either
        // object affect both.
        this.contentUriTriggers = other.contentUriTriggers;
    }

    /**
     * Constructs a {@link Constraints} object.
     *
     * @param builder The instance of {@link ConstraintsBuilder}
     */
    public Constraints(ConstraintsBuilder builder) {
        // Only the network type is taken from the builder; the four boolean requirements are
        // always false here because the builder has no fields for them.
        requiredNetworkType = builder.requiredNetworkType;
        requiresDeviceIdle = false;
        requiresCharging = false;
        batteryNotLow = false;
        requiresStorageNotLow = false;
        // Below API 24 the builder's triggers and delays are ignored, leaving an empty trigger set
        // and both delays at -1.
        if (Build.VERSION.SDK_INT >= 24) {
            contentUriTriggers = builder.contentUriTriggers;
            triggerContentUpdateDelay = builder.triggerContentUpdateDelay;
            triggerMaxContentDelay = builder.triggerMaxContentDelay;
        }
    }

    /**
     * @return {@code true} if this {@link workmanager.WorkRequest} has content {@link ContentUriTriggers}
     */
    public boolean hasContentUriTriggers() {
        // An empty trigger set counts as having no content URI constraint.
        return contentUriTriggers.size() > 0;
    }

    /**
     * Builder class for {@link Constraints}.
     */
    public static final class ConstraintsBuilder {

        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public long triggerContentUpdateDelay = -1;
        public long triggerMaxContentDelay = -1;
        public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

        /**
         * Default constructor for {@link ConstraintsBuilder}.
         */
        public ConstraintsBuilder() {
        }

        /**
         * Build the {@link Constraints} object.
         */
        public Constraints build() {
            return new Constraints(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Every field is compared, including the two delays.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Constraints that = (Constraints) o;
        if (batteryNotLow != that.batteryNotLow) {
            return false;
        }
        if (requiresCharging != that.requiresCharging) {
            return false;
        }
        if (requiresDeviceIdle != that.requiresDeviceIdle) {
            return false;
        }
        if (requiresStorageNotLow != that.requiresStorageNotLow) {
            return false;
        }
        if (triggerContentUpdateDelay != that.triggerContentUpdateDelay) {
            return false;
        }
        if (triggerMaxContentDelay != that.triggerMaxContentDelay) {
            return false;
        }
        if (requiredNetworkType != that.requiredNetworkType) {
            return false;
        }
        return contentUriTriggers.equals(that.contentUriTriggers);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. Each long is folded by XOR
        // of its high and low 32 bits; for example, -1 folds to 0.
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (batteryNotLow ? 1 : 0);
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        result = 31 * result + (int) (triggerContentUpdateDelay ^ (triggerContentUpdateDelay >>> 32));
        result = 31 * result + (int) (triggerMaxContentDelay ^ (triggerMaxContentDelay >>> 32));
        result = 31 * result + contentUriTriggers.hashCode();
        return result;
    }
}
