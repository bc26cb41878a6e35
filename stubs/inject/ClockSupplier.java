package inject;

/** Stand-in for ClockSupplier, an SDK internal (Play services / Firebase / Facebook) renamed into the game's packages: lets the game's code compile and run; does nothing else. */
public interface ClockSupplier {
	default java.lang.Object get() { return null; }
}
