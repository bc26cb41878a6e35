/*
 * Loads a libGDX particle effect and takes its images either from a texture atlas queued as a
 * dependency or from the effect file's own folder. getDependencies and load use the same test, a
 * non-null atlasPath, so the atlas is loaded before load asks the AssetManager for it.
 */
package asset.loaders;

import assets.ParticleEffectAsset;
import assets.TextureAtlasAsset;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;

public class ParticleEffectLoader extends SynchronousAssetLoader
{
    public ParticleEffectLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final ParticleEffectParameters myparameter = (ParticleEffectParameters) parameter;
        Array<AssetDescriptor> descripters = null;
        // With no parameters or no atlasPath, null is returned and the effect is loaded without an
        // atlas.
        if (null != myparameter && null != myparameter.atlasPath)
        {
            descripters = new Array<>();
            final TextureAtlasLoader2.TextureAtlasParameters textureAtlasParameters = new TextureAtlasLoader2.TextureAtlasParameters();
            // The atlas is loaded through TextureAtlasLoader2, which receives imagesPath, not
            // atlasPath, to forward to each page texture.
            textureAtlasParameters.atlasPath = myparameter.imagesPath;
            descripters.add(new AssetDescriptor(myparameter.atlasPath,
                    TextureAtlasAsset.class, textureAtlasParameters));
        }
        return descripters;
    }

    @Override
    public Object load(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final ParticleEffectParameters myparameter = (ParticleEffectParameters) parameter;
        final ParticleEffect asset = new ParticleEffectAsset();
        if (null != myparameter && null != myparameter.atlasPath)
        {
            final TextureAtlasAsset atlasAsset = assetManager.get(
                    myparameter.atlasPath, TextureAtlasAsset.class);
            // The null third argument gives no name prefix, so regions are looked up by the image
            // names in the effect file.
            asset.load(file, atlasAsset, null);
        }
        else
        {
            // Image files are resolved relative to the directory that holds the effect file.
            asset.load(file, file.parent());
        }
        return asset;
    }

    public static class ParticleEffectParameters
            extends
                AssetLoaderParameters<ParticleEffectAsset>
    {
        public String atlasPath;
        public String imagesPath;
    }
}
