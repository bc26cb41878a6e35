package workmanager;

/**
 * A basic implementation of {@link WorkerFactory} that constructs Workers by reflectively
 * calling their constructor.
 *
 * @see WorkerFactory
 */

public class DefaultWorkerFactory extends WorkerFactory {
}
