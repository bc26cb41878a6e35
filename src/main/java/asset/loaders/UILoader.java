/*
 * Preloads a UI configuration when the AssetManager reaches it. load passes the file name to
 * GameUtils.preloadConfig, logs any exception, and returns a UIAsset built from 0 in every case,
 * so a failed preload still counts as loaded.
 */
package asset.loaders;

import assets.UIAsset;
import app.guide.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class UILoader extends SynchronousAssetLoader
{
    public UILoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        // Null tells the AssetManager that nothing has to load first.
        final UIParameters myparameter = (UIParameters) parameter;
        return null;
    }

    @Override
    public Object load(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final UIParameters myparameter = (UIParameters) parameter;
        try
        {
            GameUtils.preloadConfig(fileName);
        }
        catch (Exception e)
        {
            Gdx.app.error(
                    "UILoader",
                    "load() - fileName=" + fileName + ",error,e="
                            + e.getMessage(), e);
        }
        return new UIAsset(0);
    }

    /**
     * Holds no fields. load ignores it and uses only fileName.
     */
    public static class UIParameters extends AssetLoaderParameters<UIAsset>
    {
    }
}
