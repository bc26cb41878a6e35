/*
 * Builds the definition of a HeartbeatService component that declares Context as its dependency
 * and uses a ContextualNameFactory, so creating it yields a NameEntry of the given name and the
 * resolver's result.
 */
package app.component2;

import android.content.Context;

import components.ComponentDefinition;
import components.ComponentDependency;

public class NamedComponents {

    /**
     * Maps a value, here a Context, to the name string stored in the NameEntry.
     */
    public interface NameResolver<T> {
        public String resolveName(T t);
    }

    public static ComponentDefinition<?> createComponent(String name, NamedComponents.NameResolver<Context> resolver) {
        ComponentDefinition.ComponentBuilder<HeartbeatService> componentBuilder =
                ComponentDefinition.builder(HeartbeatService.class);

        componentBuilder.type = 1;
        componentBuilder.add(ComponentDependency.of(Context.class));
        componentBuilder.factory = new ContextualNameFactory(name, resolver);

        return componentBuilder.build();
    }
}
