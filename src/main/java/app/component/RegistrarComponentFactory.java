/*
 * A single ComponentFactory class serves five kinds of component, and create picks what to build
 * by the index fixed at construction. The five shared instances use indexes 0 to 4. Indexes 0 and
 * 3 pass the container to AbtRegistrar.a and FirebaseInstallationsRegistrar.a. Indexes 1 and 2
 * return the ScheduledExecutorService values taken from ExecutorsRegistrar.a and b. Any other
 * index builds a HeartbeatProvider, pairing every HeartbeatService registered in the container
 * with one ComponentSingleton shared across the process.
 */
package app.component;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import heartbeat.ComponentSingleton;
import heartbeat.HeartbeatProvider;
import heartbeat.HeartbeatService;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Dependency;

public final class RegistrarComponentFactory implements ComponentFactory {
    /**
     * Every value other than 0 to 3 falls into the heartbeat branch, so a new kind needs its own
     * case before default.
     */
    public final int index;

    public RegistrarComponentFactory(int i) {
        this.index = i;
    }

    public static final RegistrarComponentFactory abtFactory = new RegistrarComponentFactory(0);
    public static final RegistrarComponentFactory executorFactory = new RegistrarComponentFactory(1);
    public static final RegistrarComponentFactory blockingExecutorFactory = new RegistrarComponentFactory(2);
    public static final RegistrarComponentFactory installationsFactory = new RegistrarComponentFactory(3);
    public static final RegistrarComponentFactory heartbeatFactory = new RegistrarComponentFactory(4);

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (index) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                // Only this branch checks the container. A null container fails here with
                // NullPointerException, before setOf is called.
                Objects.requireNonNull(componentContainer);
                Set<HeartbeatService> heartbeatServices = componentContainer.setOf(Dependency.of(HeartbeatService.class));
                // lazily created shared instance, double-checked under the class lock
                ComponentSingleton componentSingleton = ComponentSingleton.instance;
                if (componentSingleton == null) {
                    synchronized (ComponentSingleton.class) {
                        // Read again under the lock: if two threads both saw null, the second
                        // finds the first one's instance instead of making its own.
                        componentSingleton = ComponentSingleton.instance;
                        if (componentSingleton == null) {
                            componentSingleton = new ComponentSingleton(0);
                            ComponentSingleton.instance = componentSingleton;
                        }
                    }
                }
                // Each call makes a new provider, while the ComponentSingleton inside it is
                // shared.
                return new HeartbeatProvider(heartbeatServices, componentSingleton);
        }
    }
}
