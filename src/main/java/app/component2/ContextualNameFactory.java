/*
 * Creates, each time the container asks, a NameEntry pairing the fixed key with the name the
 * resolver computes from the container's Context, so Context must be obtainable from that
 * container.
 */
package app.component2;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class ContextualNameFactory implements ComponentFactory {
    public final String key;
    public final NamedComponents.NameResolver<Context> resolver;

    @Override
    public final Object create(ComponentContainer container) {
        return new NameEntry(
                key,
                resolver.resolveName(container.get(Context.class)));
    }

    public ContextualNameFactory(String name, NamedComponents.NameResolver<Context> resolver) {
        this.key = name;
        this.resolver = resolver;
    }
}
