/*
 * Creates app components from initializer classes, running each initializer's dependencies first
 * and caching each result by its class so it is created only once. All work happens under one
 * static lock, which is reentrant for the recursive calls. The tracker supplied by the caller
 * holds the classes on the current dependency path, which is how cycles are detected.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.tracing.TraceSupport;

public final class AppInitializer {

    public static final Object lock = new Object();
    public static volatile AppInitializer instance;

    public final Context context;

    public final Set<Class<? extends ComponentInitializer<?>>> initializerClasses;
    public final Map<Class<?>, Object> initializedComponents;

    public AppInitializer(Context context) {
        // Keeps the application context, which is what every initializer's create method receives.
        this.context = context.getApplicationContext();
        this.initializerClasses = new HashSet<>();
        this.initializedComponents = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T initialize(Class<? extends ComponentInitializer<?>> component, Set<Class<?>> dependencyTracker) {
        synchronized (lock) {
            boolean isTracingEnabled = TraceSupport.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }

                // Example: A depends on B and B depends on A. initialize(A) adds A and recurses
                // into B, and B's dependency A is met again while it is still in the tracker, so
                // this throws. Each level's catch then wraps the error in a StartupException.
                if (dependencyTracker.contains(component)) {
                    String message = String.format(
                            "Cannot initialize %s. Cycle detected.", component.getName()
                    );
                    throw new IllegalStateException(message);
                }
                Object result;
                if (!initializedComponents.containsKey(component)) {
                    dependencyTracker.add(component);
                    try {
                        ComponentInitializer<?> initializer = component.getDeclaredConstructor().newInstance();
                        List<Class<? extends ComponentInitializer<?>>> dependencies =
                                initializer.dependencies();

                        if (!dependencies.isEmpty()) {
                            for (Class<? extends ComponentInitializer<?>> clazz2 : dependencies) {
                                if (!initializedComponents.containsKey(clazz2)) {
                                    initialize(clazz2, dependencyTracker);
                                }
                            }
                        }
                        result = initializer.create(context);
                        // Removed only on success. Once created, the class is found in
                        // initializedComponents and is never created again.
                        dependencyTracker.remove(component);
                        initializedComponents.put(component, result);
                    } catch (Throwable throwable) {
                        // Any failure, including reflective construction errors and nested
                        // failures, is wrapped, so callers see a StartupException.
                        throw new StartupException(throwable);
                    }
                } else {
                    result = initializedComponents.get(component);
                }
                return (T) result;
            } finally {
                Trace.endSection();
            }
        }
    }
}
