/*
 * Builds Spine skeleton data from a JSON skeleton file using a stock libGDX TextureAtlas.
 * getDependencies queues the atlas through libGDX's TextureAtlasLoader. load fetches it, parses
 * the skeleton with SkeletonJson and returns a plain SpineAsset holding the atlas, file handle and
 * SkeletonData.
 */
package asset.loaders;

import assets.SpineAsset;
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
import com.esotericsoftware.spine.SkeletonJson;

public class SpineJsonLoader extends SynchronousAssetLoader
{
    public SpineJsonLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final SpineJsonParameters myparameter = (SpineJsonParameters) parameter;
        Array<AssetDescriptor> descripters = null;
        // With no parameters or no atlasPath, null is returned and nothing is queued.
        if (null != myparameter && null != myparameter.atlasPath)
        {
            descripters = new Array<>();
            // A default parameter gives the atlas libGDX's standard loading settings.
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
        // Parameters are read unchecked here, so atlasPath must name the atlas queued above and
        // skeletonPath the JSON file.
        final SpineJsonParameters myparameter = (SpineJsonParameters) parameter;
        final TextureAtlas textureAtlas = assetManager.get(
                myparameter.atlasPath, TextureAtlas.class);
        // The parsed file comes from skeletonPath, not from the fileName or file arguments.
        final FileHandle fileHandle = Gdx.files.internal(myparameter.skeletonPath);
        final SkeletonJson skeletonJson = new SkeletonJson(textureAtlas);
        // Scale 1 leaves the skeleton's sizes as exported.
        skeletonJson.setScale(1);
        final SkeletonData skeletonData = skeletonJson
                .readSkeletonData(fileHandle);
        final SpineAsset asset = new SpineAsset();
        asset.atlas = textureAtlas;
        asset.skeletonHandle = fileHandle;
        asset.skeletonData = skeletonData;
        return asset;
    }

    /**
     * Unlike the other Spine loaders in this package, its asset type is the base SpineAsset.
     */
    public static class SpineJsonParameters
            extends
                AssetLoaderParameters<SpineAsset>
    {
        public String atlasPath;
        public String skeletonPath;
    }
}
