/*
 * Routes animation loading through the AssetManager queue. load passes the file name and the
 * dataPath from AnimationParameters to the AnimationManager singleton, and the manager itself
 * stores only an AnimationAsset built from 0.
 */
package asset.loaders;

import assets.AnimationAsset;
import app.util.AnimationManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * The purpose of a animation loader is to preload the animations.
 */
public class AnimationLoader extends SynchronousAssetLoader
{
    public AnimationLoader(final FileHandleResolver resolver)
    {
        super(resolver);
    }

    /**
     * Null means no dependencies, so load is called without waiting on other assets.
     */
    @Override
    public Array getDependencies(String fileName, FileHandle file,
            AssetLoaderParameters parameter)
    {
        final AnimationParameters myparameter = (AnimationParameters) parameter;
        return null;
    }

    @Override
    public Object load(AssetManager assetManager, String fileName,
            FileHandle file, AssetLoaderParameters parameter)
    {
        final AnimationParameters myparameter = (AnimationParameters) parameter;
        try
        {
            AnimationManager.getInstance().loadAnimation(fileName,
                    myparameter.dataPath);
        }
        catch (Exception e)
        {
            Gdx.app.error(
                    "AnimationLoader",
                    "load() - fileName=" + fileName + ",error,e="
                            + e.getMessage(), e);
        }
        // Built after the catch block, so an exception from loadAnimation is logged and the asset
        // is still marked as loaded.
        return new AnimationAsset(0);
    }

    public static class AnimationParameters
            extends
                AssetLoaderParameters<AnimationAsset>
    {
        /**
         * Passed unchanged as the second argument of loadAnimation.
         */
        public String dataPath;
    }
}
