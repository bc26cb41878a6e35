/*
 * Holds an Android context, a CacheSource of AbtConnector, and a map from string keys to
 * ExperimentHolder entries. The map starts empty. It is a plain HashMap, so callers that share it
 * across threads must lock around it.
 */
package app.component;

import android.content.Context;

import provider.CacheSource;
import experiments.ExperimentHolder;
import connector.AbtConnector;

import java.util.HashMap;
import java.util.Map;

public class ComponentCacheHolder {

    public final Map<String, ExperimentHolder> caches;

    public final Context context;

    public final CacheSource<AbtConnector> provider;

    public ComponentCacheHolder(Context context, CacheSource<AbtConnector> provider) {
        this.caches = new HashMap<>();
        this.context = context;
        this.provider = provider;
    }
}
