/*
 * Builds Spine skeleton data from a binary skeleton file using a stock libGDX TextureAtlas.
 * getDependencies queues the atlas through libGDX's own TextureAtlasLoader. load fetches it, reads
 * the skeleton with SkeletonBinary and stores the atlas, file handle and SkeletonData in a
 * SpineBinaryAsset.
 */
package asset.loaders;

import assets.SpineAsset;
import assets.SpineBinaryAsset;
import com.esotericsoftware.spine.SkeletonData;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;

public class SpineBinaryLoader extends SynchronousAssetLoader
{
    public SpineBinaryLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final SpineBinaryParameters myparameter = (SpineBinaryParameters) parameter;
        Array<AssetDescriptor> descripters = null;
        // Null parameters or a null atlasPath return null, meaning no dependency is queued.
        if (null != myparameter && null != myparameter.atlasPath)
        {
            descripters = new Array<>();
            // A default TextureAtlasParameter is used, so the atlas is loaded with standard libGDX
            // settings instead of this package's TextureAtlasLoader2.
            final TextureAtlasLoader.TextureAtlasParameter textureAtlasParameter = new TextureAtlasLoader.TextureAtlasParameter();
            descripters.add(new AssetDescriptor(myparameter.atlasPath,
                    TextureAtlas.class, textureAtlasParameter));
        }
        return descripters;
    }

    @Override
    public Object load(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        // The parameters are dereferenced without a check, so atlasPath and skeletonPath must both
        // be set for load to find the atlas and the skeleton file.
        final SpineBinaryParameters myparameter = (SpineBinaryParameters) parameter;
        final TextureAtlas textureAtlas = assetManager.get(
                myparameter.atlasPath, TextureAtlas.class);
        // skeletonPath, not the fileName handed in by the AssetManager, decides which file is
        // parsed.
        final FileHandle fileHandle = Gdx.files.internal(myparameter.skeletonPath);
        final SkeletonBinary skeletonBinary = new SkeletonBinary(
                textureAtlas);
        // Scale 1 keeps the skeleton's sizes exactly as exported.
        skeletonBinary.setScale(1);
        final SkeletonData skeletonData = skeletonBinary
                .readSkeletonData(fileHandle);
        final SpineAsset asset = new SpineBinaryAsset();
        asset.atlas = textureAtlas;
        asset.skeletonHandle = fileHandle;
        asset.skeletonData = skeletonData;
        return asset;
    }

    public static class SpineBinaryParameters
            extends
                AssetLoaderParameters<SpineBinaryAsset>
    {
        public String atlasPath;
        public String skeletonPath;
    }
}
