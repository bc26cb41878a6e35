/*
 * Builds Spine skeleton data from a binary skeleton file whose attachments come from a
 * TextureAtlasAsset. getDependencies queues that atlas under atlasDataPath through
 * TextureAtlasLoader2. load then fetches it, reads the skeleton with SkeletonBinary and packs the
 * atlas, file handle and SkeletonData into a SpineBinaryDataAsset.
 */
package asset.loaders;

import assets.SpineAsset;
import assets.SpineBinaryDataAsset;
import assets.TextureAtlasAsset;
import com.esotericsoftware.spine.SkeletonData;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;

public class SpineBinaryDataLoader extends SynchronousAssetLoader
{
    public SpineBinaryDataLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final SpineBinaryDataParameters myparameter = (SpineBinaryDataParameters) parameter;
        Array<AssetDescriptor> descripters = null;
        // Without parameters or atlasDataPath, no atlas is queued and null is returned.
        if (null != myparameter && null != myparameter.atlasDataPath)
        {
            descripters = new Array<>();
            final TextureAtlasLoader2.TextureAtlasParameters textureAtlasParameters = new TextureAtlasLoader2.TextureAtlasParameters();
            // atlasPath is only passed on to the atlas loader. The atlas itself is registered
            // under atlasDataPath.
            textureAtlasParameters.atlasPath = myparameter.atlasPath;
            descripters.add(new AssetDescriptor(myparameter.atlasDataPath,
                    TextureAtlasAsset.class, textureAtlasParameters));
        }
        return descripters;
    }

    @Override
    public Object load(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        // Unlike getDependencies, load reads the parameters without null checks, so they must be
        // given with atlasDataPath and skeletonPath set.
        final SpineBinaryDataParameters myparameter = (SpineBinaryDataParameters) parameter;
        final TextureAtlasAsset textureAtlas = assetManager.get(
                myparameter.atlasDataPath, TextureAtlasAsset.class);
        // The skeleton is read from skeletonPath as an internal file. The fileName and file that
        // the AssetManager resolved are not used for reading.
        final FileHandle fileHandle = Gdx.files.internal(myparameter.skeletonPath);
        final SkeletonBinary skeletonBinary = new SkeletonBinary(
                textureAtlas);
        // A scale of 1 keeps bone and attachment sizes as stored in the file.
        skeletonBinary.setScale(1);
        final SkeletonData skeletonData = skeletonBinary
                .readSkeletonData(fileHandle);
        final SpineAsset asset = new SpineBinaryDataAsset();
        asset.atlas = textureAtlas;
        asset.skeletonHandle = fileHandle;
        asset.skeletonData = skeletonData;
        return asset;
    }

    public static class SpineBinaryDataParameters
            extends
                AssetLoaderParameters<SpineBinaryDataAsset>
    {
        public String atlasPath;
        public String atlasDataPath;
        public String skeletonPath;
    }
}
