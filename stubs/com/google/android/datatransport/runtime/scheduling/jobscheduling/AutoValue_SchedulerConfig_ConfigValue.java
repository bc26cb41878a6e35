package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Set;

/** Stand-in for the Google datatransport library's type AutoValue_SchedulerConfig_ConfigValue: lets the game's code compile and run; does nothing else. */
public class AutoValue_SchedulerConfig_ConfigValue extends SchedulerConfig.ConfigValue {
	public static class Builder extends SchedulerConfig.ConfigValue.Builder {
		public Set<SchedulerConfig.Flag> flags;

		/**
		 * Ignores the value, as c does; the AutoValue builder keeps both for build.
		 */
		public SchedulerConfig.ConfigValue.Builder b(long delta) {
			return this;
		}

		public SchedulerConfig.ConfigValue.Builder c(long maxAllowedDelay) {
			return this;
		}

		public SchedulerConfig.ConfigValue build() {
			return new AutoValue_SchedulerConfig_ConfigValue();
		}
	}
}
