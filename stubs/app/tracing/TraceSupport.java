package app.tracing;

/** Stand-in for androidx.tracing's Trace (renamed into app.tracing): tracing is off; does nothing else. */
public final class TraceSupport {
	/**
	 * Always false here; androidx.tracing reports whether the app is being traced.
	 */
	public static boolean isEnabled() {
		return false;
	}
}
