package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Stand-in for the Google datatransport library's type SchedulerConfig: lets the game's code compile and run; does nothing else. */
public abstract class SchedulerConfig {
	public enum Flag {
		DEVICE_IDLE
	}

	public abstract static class ConfigValue {
		public static Builder builder() {
			return new AutoValue_SchedulerConfig_ConfigValue.Builder();
		}

		public abstract static class Builder {
			public abstract Builder b(long delta);

			public abstract Builder c(long maxAllowedDelay);

			public abstract ConfigValue build();
		}
	}
}
