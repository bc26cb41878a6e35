/*
 * Builds Spine skeleton data from a JSON skeleton file whose attachments come from a
 * TextureAtlasAsset. getDependencies queues that atlas under atlasDataPath via
 * TextureAtlasLoader2. load fetches it, parses the skeleton with SkeletonJson and stores the
 * atlas, file handle and SkeletonData in a SpineJsonDataAsset.
 */
package asset.loaders;

import assets.SpineAsset;
import assets.SpineJsonDataAsset;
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
import com.esotericsoftware.spine.SkeletonJson;

public class SpineJsonDataLoader extends SynchronousAssetLoader
{
    public SpineJsonDataLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final SpineJsonDataParameters myparameter = (SpineJsonDataParameters) parameter;
        Array<AssetDescriptor> descripters = null;
        // Null parameters or a null atlasDataPath give no dependency list.
        if (null != myparameter && null != myparameter.atlasDataPath)
        {
            descripters = new Array<>();
            final TextureAtlasLoader2.TextureAtlasParameters textureAtlasParameters = new TextureAtlasLoader2.TextureAtlasParameters();
            // atlasPath only travels to TextureAtlasLoader2, which forwards it to each page
            // texture. The asset key is atlasDataPath.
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
        // load assumes non-null parameters with atlasDataPath and skeletonPath set. The atlas
        // fetched here is the one queued by getDependencies.
        final SpineJsonDataParameters myparameter = (SpineJsonDataParameters) parameter;
        final TextureAtlasAsset textureAtlas = assetManager.get(
                myparameter.atlasDataPath, TextureAtlasAsset.class);
        // The JSON is read from skeletonPath as an internal file, regardless of the fileName the
        // AssetManager passed in.
        final FileHandle fileHandle = Gdx.files.internal(myparameter.skeletonPath);
        final SkeletonJson skeletonJson = new SkeletonJson(textureAtlas);
        // Scale 1 keeps the exported sizes unchanged.
        skeletonJson.setScale(1);
        final SkeletonData skeletonData = skeletonJson
                .readSkeletonData(fileHandle);
        final SpineAsset asset = new SpineJsonDataAsset();
        asset.atlas = textureAtlas;
        asset.skeletonHandle = fileHandle;
        asset.skeletonData = skeletonData;
        return asset;
    }

    public static class SpineJsonDataParameters
            extends
                AssetLoaderParameters<SpineJsonDataAsset>
    {
        public String atlasPath;
        public String atlasDataPath;
        public String skeletonPath;
    }
}
