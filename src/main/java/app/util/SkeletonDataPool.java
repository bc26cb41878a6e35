/*
 * Caches SkeletonData per resource path in one instance that is created on first use.
 * getSkeletonData fills the map from LorroLix.resourceLoader on the first request for a path, and
 * reset empties the map so that the next request reads the loader again.
 */
package app.util;

import assets.SpineAsset;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.spine.SkeletonData;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Map;

/**
 * The pool of Spine skeleton data that the Spine actors share, keyed by the Spine resource name
 * ("game/eleBoss"). The data come from the Spine resources the groups (or the lazy loads) have
 * loaded.
 */
public class SkeletonDataPool {
	private static SkeletonDataPool instance;

	/**
	 * Keyed by AssetKey.path as given, not by the resolved file name, so two paths that resolve to
	 * one file get two entries.
	 */
	public Map<String, SkeletonData> skeletonDatas = new HashMap<String, SkeletonData>();

	public static SkeletonDataPool getInstance() {
		if (instance == null) {
			instance = new SkeletonDataPool();
		}
		return instance;
	}

	public static void initialize() {
		getInstance();
	}

	/**
	 * Forgets the pooled data, so that data of unloaded resources are not handed out again.
	 */
	public static void reset() {
		getInstance().skeletonDatas.clear();
	}

	/**
	 * The skeleton data of that resource, or null (logged) while it is not loaded.
	 */
	public SkeletonData getSkeletonData(AssetKey key) {
		SkeletonData data = skeletonDatas.get(key.path);
		if (data == null) {
			// A path with an entry in spineDataPaths loads that file; otherwise the path itself is
			// the file name, so "game/eleBoss" with no entry loads "game/eleBoss".
			String fileName = LorroLix.resourceLoader.spineDataPaths.get(key.path);
			SpineAsset asset = LorroLix.resourceLoader.get(fileName != null ? fileName : key.path, SpineAsset.class);
			if (asset == null) {
				Gdx.app.error("SkeletonDataPool", "getSkeletonData() - spine not loaded,path=" + key.path);
				// A miss is not cached, so a later call for the same key asks the loader again.
				return null;
			}
			data = asset.skeletonData;
			skeletonDatas.put(key.path, data);
		}
		return data;
	}

	public static class AssetKey {
		public final String path;

		public AssetKey(String path) {
			this.path = path;
		}
	}
}
