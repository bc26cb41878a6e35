package androidx.startup;

/** Stand-in for androidx.startup's StartupException: lets the game's code run; does nothing else. */
public final class StartupException extends RuntimeException {
	/**
	 * androidx also takes a message; this stub takes only a cause.
	 */
	public StartupException(Throwable throwable) {
		super(throwable);
	}
}
