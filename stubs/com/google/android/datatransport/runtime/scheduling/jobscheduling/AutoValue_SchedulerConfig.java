package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Stand-in for the Google datatransport library's type AutoValue_SchedulerConfig: lets the game's code compile and run; does nothing else. */
public class AutoValue_SchedulerConfig {
	/**
	 * Ignores both arguments; an AutoValue class stores them and rejects null.
	 */
	public AutoValue_SchedulerConfig(clock.SchedulingClock p0, java.util.Map p1) {
	}
	public AutoValue_SchedulerConfig() {
	}
}
