package app.util;

import asset.loaders.ActionLoader;
import asset.loaders.AnimationLoader;
import asset.loaders.CompositeLoader;
import asset.loaders.FreeSkeletonPoolLoader;
import asset.loaders.ParticleEffectLoader;
import asset.loaders.SpineBinaryDataLoader;
import asset.loaders.SpineBinaryLoader;
import asset.loaders.SpineJsonDataLoader;
import asset.loaders.SpineJsonLoader;
import asset.loaders.TextureAtlasLoader2;
import asset.loaders.TextureLoader;
import asset.loaders.UILoader;
import assets.ActionAsset;
import assets.AnimationAsset;
import assets.FreeSkeletonPoolAsset;
import assets.ParticleEffectAsset;
import assets.SpineAsset;
import assets.SpineBinaryAsset;
import assets.SpineBinaryDataAsset;
import assets.SpineJsonDataAsset;
import assets.TextureAsset;
import assets.TextureAtlasAsset;
import assets.UIAsset;
import fonts.BitmapFontAsset;
import fonts.BitmapFontData;
import fonts.BitmapFontPages;
import game.define.ResourceEntry;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.I18NBundle;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.entity.ResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's AssetManager with every loader of asset.loaders registered. Resources are named as
 * in the group table ("help", "common/sound.button.click", "vstring"); each name stands for one
 * file, in its type's folder with its type's extension: atlas/help.atlas,
 * sound/common/sound.button.click.wav, font/NAME.fnt, particle/NAME.p, spine/NAME.skel (or .json),
 * values/vstring; action, animation and UI files are named by their own path.
 */
public class ResourceLoader {
	/**
	 * get, unload and load all address it by file name; fileNames turns resource names into those.
	 */
	public AssetManager assetManager;
	/**
	 * The same AssetManager as assetManager.
	 */
	public AssetManager c;
	/**
	 * Spine resource name -> skeleton file, filled by the lazy Spine loads.
	 */
	public Map<String, String> spineDataPaths = new HashMap<String, String>();
	/**
	 * Resource name -> file name as queued, so get and unload find a resource by its table name.
	 */
	private Map<String, String> fileNames = new HashMap<String, String>();
	/**
	 * Resource name -> entry last passed to load, kept so h can queue it again with the same
	 * properties.
	 */
	private Map<String, ResourceEntry> entries = new HashMap<String, ResourceEntry>();

	/**
	 * Each custom asset class gets its own loader over the same resolver; BitmapFontAsset goes
	 * through CompositeLoader.
	 */
	public ResourceLoader(FileHandleResolver resolver) {
		assetManager = new AssetManager(resolver);
		c = assetManager;
		assetManager.setLoader(TextureAsset.class, new TextureLoader(resolver));
		assetManager.setLoader(TextureAtlasAsset.class, new TextureAtlasLoader2(resolver));
		assetManager.setLoader(ParticleEffectAsset.class, new ParticleEffectLoader(resolver));
		assetManager.setLoader(SpineAsset.class, new SpineJsonLoader(resolver));
		assetManager.setLoader(SpineBinaryAsset.class, new SpineBinaryLoader(resolver));
		assetManager.setLoader(SpineBinaryDataAsset.class, new SpineBinaryDataLoader(resolver));
		assetManager.setLoader(SpineJsonDataAsset.class, new SpineJsonDataLoader(resolver));
		assetManager.setLoader(ActionAsset.class, new ActionLoader(resolver));
		assetManager.setLoader(AnimationAsset.class, new AnimationLoader(resolver));
		assetManager.setLoader(UIAsset.class, new UILoader(resolver));
		assetManager.setLoader(FreeSkeletonPoolAsset.class, new FreeSkeletonPoolLoader(resolver));
		assetManager.setLoader(BitmapFontAsset.class, new CompositeLoader(resolver));
	}

	/**
	 * Plain concatenation: the I18N case passes the resource name as ext, giving "values/" + name.
	 */
	public String getFilePath(String name, String ext) {
		return name + ext;
	}

	/**
	 * The loaded resource of that name, or null while it is not loaded.
	 */
	public <T> T get(String name, Class<T> type) {
		// A name never passed to load is tried as a file name itself.
		String fileName = fileNames.containsKey(name) ? fileNames.get(name) : name;
		if (assetManager.isLoaded(fileName)) {
			Object asset = assetManager.get(fileName);
			// An asset of another class yields null instead of a ClassCastException.
			if (type.isInstance(asset)) {
				return (T) asset;
			}
		}
		return null;
	}

	public <T> T getResource(String name, Class<T> type) {
		return get(name, type);
	}

	public void unload(String name) {
		// A file still queued but not yet loaded is left in the queue.
		String fileName = fileNames.containsKey(name) ? fileNames.get(name) : name;
		if (assetManager.isLoaded(fileName)) {
			assetManager.unload(fileName);
		}
	}

	/**
	 * Queues the entry unless it is loaded or queued already; returns true while it is not loaded.
	 */
	public boolean load(ResourceEntry entry) {
		String name = entry.path;
		// A missing property map reads as empty, so every prop.get below gives null.
		Map<String, String> prop = entry.propMap != null ? entry.propMap : new HashMap<String, String>();
		String fileName;
		Class type;
		AssetLoaderParameters parameters = null;
		switch (entry.type) {
			case Texture: {
				fileName = getFilePath("atlas/" + name, ".atlas");
				type = TextureAtlasAsset.class;
				TextureAtlasLoader2.TextureAtlasParameters p = new TextureAtlasLoader2.TextureAtlasParameters();
				p.atlasPath = prop.get("atlasPath");
				parameters = p;
				break;
			}
			case Sound:
				fileName = getFilePath("sound/" + name, ".wav");
				type = Sound.class;
				break;
			case Music:
				fileName = getFilePath("sound/" + name, ".wav");
				type = Music.class;
				break;
			case BitmapFont: {
				fileName = getFilePath("font/" + name, ".fnt");
				type = BitmapFontAsset.class;
				// Already queued or loaded: parameters stay null and the .fnt file is not read
				// again.
				if (assetManager.contains(fileName)) {
					break;
				}
				CompositeLoader.CompositeParameters p = new CompositeLoader.CompositeParameters();
				// BitmapFontData reads the .fnt now, on this thread, from internal files rather
				// than through the resolver.
				p.first = new BitmapFontData(Gdx.files.internal(fileName), false);
				p.second = new BitmapFontPages(p.first);
				p.key = name;
				parameters = p;
				break;
			}
			case ParticleEffect: {
				fileName = getFilePath("particle/" + name, ".p");
				type = ParticleEffectAsset.class;
				ParticleEffectLoader.ParticleEffectParameters p = new ParticleEffectLoader.ParticleEffectParameters();
				p.atlasPath = prop.get("atlasPath");
				p.imagesPath = prop.get("imagesPath");
				parameters = p;
				break;
			}
			case Spine: {
				// spine/<name>.skel, or spine/<name>.json where there is no binary file; the atlas lies beside it.
				fileName = getFilePath("spine/" + name, ".skel");
				// Only the internal file's existence picks binary over JSON.
				if (Gdx.files.internal(fileName).exists()) {
					type = SpineBinaryDataAsset.class;
					SpineBinaryDataLoader.SpineBinaryDataParameters p = new SpineBinaryDataLoader.SpineBinaryDataParameters();
					p.skeletonPath = fileName;
					p.atlasDataPath = getFilePath("spine/" + name, ".atlas");
					p.atlasPath = prop.get("atlasPath");
					parameters = p;
				} else {
					fileName = getFilePath("spine/" + name, ".json");
					type = SpineJsonDataAsset.class;
					SpineJsonDataLoader.SpineJsonDataParameters p = new SpineJsonDataLoader.SpineJsonDataParameters();
					p.skeletonPath = fileName;
					p.atlasDataPath = getFilePath("spine/" + name, ".atlas");
					p.atlasPath = prop.get("atlasPath");
					parameters = p;
				}
				break;
			}
			case Action: {
				// Action, Animation, UI and FreeSkeletonPool use the table path as the file name
				// unchanged.
				fileName = name;
				type = ActionAsset.class;
				ActionLoader.ActionParameters p = new ActionLoader.ActionParameters();
				p.dataPath = prop.get("dataPath");
				parameters = p;
				break;
			}
			case Animation: {
				fileName = name;
				type = AnimationAsset.class;
				AnimationLoader.AnimationParameters p = new AnimationLoader.AnimationParameters();
				p.dataPath = prop.get("dataPath");
				parameters = p;
				break;
			}
			case UI:
				fileName = name;
				type = UIAsset.class;
				break;
			case FreeSkeletonPool:
				fileName = name;
				type = FreeSkeletonPoolAsset.class;
				break;
			case I18N: {
				fileName = getFilePath("values/", name);
				type = I18NBundle.class;
				// The locale is fixed when queued; I18NBundleLoader adds the locale suffix and
				// .properties. h("values/") requeues after a language change.
				parameters = new I18NBundleLoader.I18NBundleParameter(LorroLix.localization.getLocale());
				break;
			}
			default:
				// An unknown type counts as nothing to wait for.
				LogUtil.info("ResourceLoader.load() - no loader for type " + entry.type + ", name=" + name);
				return false;
		}
		// Recorded before the queue check, so a second load of the same entry still updates both
		// maps.
		fileNames.put(name, fileName);
		entries.put(name, entry);
		if (assetManager.contains(fileName)) {
			// Queued by an earlier group and not loaded yet: the caller still has to wait for it.
			return !assetManager.isLoaded(fileName);
		}
		// Parameters are null for Sound, Music, UI and FreeSkeletonPool, and for a font already
		// known.
		assetManager.load(fileName, type, parameters);
		return true;
	}

	/**
	 * Queues again the resources whose files lie under the path, as after a language change:
	 * "values/" reloads the bundles in the current locale.
	 */
	public void h(String path) {
		// Iterates over a copy, as load writes back into fileNames during the loop.
		for (Map.Entry<String, String> file : new HashMap<String, String>(fileNames).entrySet()) {
			// Prefix match on file names: "sound/" would catch both Sound and Music entries.
			if (file.getValue().startsWith(path)) {
				unload(file.getKey());
				// Requeues with the stored entry, so an I18N bundle picks up the locale current at
				// this point.
				load(entries.get(file.getKey()));
			}
		}
	}
}
