/*
 * Wraps bitmap font pieces that already exist into one BitmapFontAsset through the AssetManager.
 * Nothing is read from disk and loadAsync does no work. loadSync combines the font data and pages
 * carried by CompositeParameters and can tag the result with a key.
 */
package asset.loaders;

import fonts.BitmapFontAsset;
import fonts.BitmapFontData;
import fonts.BitmapFontPages;
import app.util.StringUtils;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class CompositeLoader extends AsynchronousAssetLoader
{
    public CompositeLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final CompositeParameters myparameter = (CompositeParameters) parameter;
        return null;
    }

    @Override
    public void loadAsync(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final CompositeParameters myparameter = (CompositeParameters) parameter;
    }

    /**
     * Runs on the rendering thread. parameter must be a non-null CompositeParameters, because its
     * fields are read without a check.
     */
    @Override
    public Object loadSync(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final CompositeParameters myparameter = (CompositeParameters) parameter;
        final BitmapFontData fontData = myparameter.first;
        final BitmapFontPages pages = myparameter.second;
        final BitmapFontAsset asset = new BitmapFontAsset(fontData, pages);
        // setKey is called only for a non-empty string, so a null or empty key leaves the asset
        // without a setKey call.
        if (StringUtils.isNotEmpty(myparameter.key)) asset.setKey(myparameter.key);
        return asset;
    }

    public static class CompositeParameters
            extends
                AssetLoaderParameters<BitmapFontAsset>
    {
        /**
         * first and second go to the BitmapFontAsset constructor as font data and pages, in that
         * order.
         */
        public BitmapFontData  first;
        public BitmapFontPages second;
        public String          key;
    }
}
